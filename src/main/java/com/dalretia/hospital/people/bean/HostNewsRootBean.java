package com.dalretia.hospital.people.bean;

public class HostNewsRootBean {
    private int errcode;
    private String errmsg;
    private HosNewsBaseBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public HosNewsBaseBean getResult() {
        return result;
    }
}
