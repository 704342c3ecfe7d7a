package com.dalretia.hospital.people.interfaces;

/**
 * Reports a tap on today's cell with whether today is already signed; the method shares the
 * interface's name.
 */
public interface OnSignedSuccess {
    void OnSignedSuccess(boolean signedToday);
}
