/*
 * Login result for one customer: an int customerId, phone number and passWord string, plus a
 * separate yunxinId and yunxinToken pair kept apart from the phone and password.
 */
package com.dalretia.hospital.people.bean;

public class LoginBean {
    private int customerId;
    private String passWord;
    private String phoneNumber;
    private String yunxinId;
    private String yunxinToken;

    public int getCustomerId() {
        return customerId;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getYunxinId() {
        return yunxinId;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }
}
