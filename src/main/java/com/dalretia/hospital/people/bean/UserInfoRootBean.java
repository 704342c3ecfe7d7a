/*
 * Response envelope carrying an int error code and a UserInfoBean result.
 */
package com.dalretia.hospital.people.bean;

public class UserInfoRootBean {
    private int errcode;
    private UserInfoBean result;

    public int getErrcode() {
        return errcode;
    }

    public UserInfoBean getResult() {
        return result;
    }
}
