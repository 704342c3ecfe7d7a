package com.dalretia.hospital.people.interfaces;

import android.view.View;

/**
 * Reports a sign click with whether today is already signed and the clicked view.
 */
public interface CallBackSignInter {

    public void onClickSign(boolean signedToday, View view);
}
