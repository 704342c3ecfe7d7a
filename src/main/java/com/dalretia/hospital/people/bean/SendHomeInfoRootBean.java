/*
 * Response envelope with an error code, an error message and a SendHomeInfoBean result.
 */
package com.dalretia.hospital.people.bean;

public class SendHomeInfoRootBean {
    private int errcode;
    private String errmsg;
    private SendHomeInfoBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public SendHomeInfoBean getResult() {
        return result;
    }
}
