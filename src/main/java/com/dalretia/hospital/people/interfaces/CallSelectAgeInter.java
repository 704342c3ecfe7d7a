package com.dalretia.hospital.people.interfaces;

/**
 * Returns the index of the chosen list item to the listener.
 */
public interface CallSelectAgeInter {

    void setSelectAge(int index);
}
