package com.dalretia.hospital.people.bean;

public class WalletRootBean {
    private int errcode;
    private String errmsg;
    private String result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getResult() {
        return result;
    }
}
