/*
 * Response envelope carrying an int error code and one PatientBean result.
 */
package com.dalretia.hospital.people.bean;

public class PatientRootBean {
    private int errcode;
    private PatientBean result;

    public int getErrcode() {
        return errcode;
    }

    public PatientBean getResult() {
        return result;
    }
}
