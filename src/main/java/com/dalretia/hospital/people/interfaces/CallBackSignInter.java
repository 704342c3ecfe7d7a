package com.dalretia.hospital.people.interfaces;

import android.view.View;

/**
 * Reports a sign click with its open state and the clicked view.
 */
public interface CallBackSignInter {

    public void onClickSign(boolean open, View view);
}
