/*
 * Callback that hands a search keyword string to its implementer.
 */
package com.dalretia.hospital.people.interfaces;

public interface CallBackSearchSymptom {

    public void searchResultData(String keywords);
}
