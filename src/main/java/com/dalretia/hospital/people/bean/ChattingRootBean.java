package com.dalretia.hospital.people.bean;

public class ChattingRootBean {
    private int errcode;
    private String errmsg;
    private ChattingBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public ChattingBean getResult() {
        return result;
    }
}
