package com.dalretia.hospital.people.bean;

public class CaseSecondRootBean {
    private int errcode;
    private String errmsg;
    private CaseSecondBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public CaseSecondBean getResult() {
        return result;
    }
}
