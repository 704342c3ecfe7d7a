package com.dalretia.hospital.people.bean;

public class PrescriptionRootBean {
    private int errcode;
    private String errmsg;
    private PrescriptionAgeBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public PrescriptionAgeBean getResult() {
        return result;
    }
}
