/*
 * Bare response envelope with only an error code and message, carrying no result payload.
 */
package com.dalretia.hospital.people.bean;

public class RequestRootBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
