package com.dalretia.hospital.people.bean;

public class CaseDesRootBean {
    private int errcode;
    private String errmsg;
    private CaseDesBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public CaseDesBean getResult() {
        return result;
    }
}
