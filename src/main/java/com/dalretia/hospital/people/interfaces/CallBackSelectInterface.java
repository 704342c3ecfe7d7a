/*
 * Callback that returns one selected value, as a string, to its implementer.
 */
package com.dalretia.hospital.people.interfaces;

public interface CallBackSelectInterface {

    public void selectValues(String value);
}
