package com.dalretia.hospital.people.bean;

public class RequestRootIntBean {
    private int errcode;
    private String errmsg;
    private int result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getResult() {
        return result;
    }
}
