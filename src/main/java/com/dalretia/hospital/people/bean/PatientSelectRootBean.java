package com.dalretia.hospital.people.bean;

public class PatientSelectRootBean {
    private int errcode;
    private String errmsg;
    private PatientSelectBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public PatientSelectBean getResult() {
        return result;
    }
}
