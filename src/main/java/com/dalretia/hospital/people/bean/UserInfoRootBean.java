package com.dalretia.hospital.people.bean;

public class UserInfoRootBean {
    private int errcode;
    private String errmsg;
    private UserInfoBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public UserInfoBean getResult() {
        return result;
    }
}
