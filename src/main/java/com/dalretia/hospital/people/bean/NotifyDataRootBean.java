package com.dalretia.hospital.people.bean;

public class NotifyDataRootBean {
    private int errcode;
    private String errmsg;
    private NotifyDataBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public NotifyDataBean getResult() {
        return result;
    }
}
