package com.dalretia.hospital.people.bean;

public class MyPointsRootBean {
    private int errcode;
    private String errmsg;
    private MyPointBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public MyPointBean getResult() {
        return result;
    }
}
