package com.dalretia.hospital.people.bean;

public class PatientSelfRootBean {
    private int errcode;
    private String errmsg;
    private PatientBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public PatientBean getResult() {
        return result;
    }
}
