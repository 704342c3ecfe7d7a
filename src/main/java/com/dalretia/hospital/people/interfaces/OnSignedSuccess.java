package com.dalretia.hospital.people.interfaces;

/**
 * Reports whether signing succeeded; the method shares the interface's name.
 */
public interface OnSignedSuccess {
    void OnSignedSuccess(boolean success);
}
