package com.dalretia.hospital.people.bean;

public class MyOrderStateRootBean {
    private int errcode;
    private String errmsg;
    private MyOrderStateBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public MyOrderStateBean getResult() {
        return result;
    }
}
