package com.dalretia.hospital.people.interfaces;

/**
 * Returns the selected age to the listener as an int.
 */
public interface CallSelectAgeInter {

    void setSelectAge(int age);
}
