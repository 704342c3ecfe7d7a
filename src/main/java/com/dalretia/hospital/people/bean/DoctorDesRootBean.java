/*
 * Response wrapper pairing an int errcode with a DoctorDesBean detail as result.
 */
package com.dalretia.hospital.people.bean;

public class DoctorDesRootBean {
    private int errcode;
    private DoctorDesBean result;

    public int getErrcode() {
        return errcode;
    }

    public DoctorDesBean getResult() {
        return result;
    }
}
