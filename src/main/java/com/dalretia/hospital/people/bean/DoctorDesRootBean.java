package com.dalretia.hospital.people.bean;

public class DoctorDesRootBean {
    private int errcode;
    private String errmsg;
    private DoctorDesBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DoctorDesBean getResult() {
        return result;
    }
}
