/*
 * Response envelope carrying an int error code and a PrescriptionAgeBean result.
 */
package com.dalretia.hospital.people.bean;

public class PrescriptionRootBean {
    private int errcode;
    private PrescriptionAgeBean result;

    public int getErrcode() {
        return errcode;
    }

    public PrescriptionAgeBean getResult() {
        return result;
    }
}
