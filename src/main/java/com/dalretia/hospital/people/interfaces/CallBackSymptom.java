/*
 * Callback that sends a single string value on to its implementer.
 */
package com.dalretia.hospital.people.interfaces;

public interface CallBackSymptom {

    public void sendMessageValue(String strValue);
}
