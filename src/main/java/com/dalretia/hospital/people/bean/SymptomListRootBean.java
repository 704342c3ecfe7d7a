/*
 * Holds only an int error code exposed by one getter.
 */
package com.dalretia.hospital.people.bean;

public class SymptomListRootBean {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
