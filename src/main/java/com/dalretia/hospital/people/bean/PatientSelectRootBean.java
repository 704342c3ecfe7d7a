/*
 * Response envelope carrying an int error code and a PatientSelectBean result.
 */
package com.dalretia.hospital.people.bean;

public class PatientSelectRootBean {
    private int errcode;
    private PatientSelectBean result;

    public int getErrcode() {
        return errcode;
    }

    public PatientSelectBean getResult() {
        return result;
    }
}
