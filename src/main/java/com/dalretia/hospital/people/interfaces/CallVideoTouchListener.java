/*
 * Reports a touched view or a voice image view, each with an int position.
 */
package com.dalretia.hospital.people.interfaces;

import android.view.View;
import android.widget.ImageView;

public interface CallVideoTouchListener {

    public void setOnTouch(View view, int position);

    public void setOnVoice(ImageView imageView, int position);
}
