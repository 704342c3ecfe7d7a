/*
 * Response envelope with an error code, an error message and a SubIdBean result.
 */
package com.dalretia.hospital.people.bean;

public class SubscibeRootBean {
    private int errcode;
    private String errmsg;
    private SubIdBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public SubIdBean getResult() {
        return result;
    }
}
