/*
 * Login response: errcode and errmsg, a LoginBean result, and a tokenId kept at the top level
 * beside result rather than inside it.
 */
package com.dalretia.hospital.people.bean;

public class LoginRootBean {
    private int errcode;
    private String errmsg;
    private LoginBean result;
    private String tokenId;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public LoginBean getResult() {
        return result;
    }

    public String getTokenId() {
        return tokenId;
    }
}
