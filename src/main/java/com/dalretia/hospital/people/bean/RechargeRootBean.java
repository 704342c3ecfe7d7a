/*
 * Response envelope with an error code, an error message and a PayBean result holding payment
 * parameters.
 */
package com.dalretia.hospital.people.bean;

public class RechargeRootBean {
    private int errcode;
    private String errmsg;
    private PayBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public PayBean getResult() {
        return result;
    }
}
