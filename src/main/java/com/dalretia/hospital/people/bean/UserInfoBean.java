/*
 * User profile fields: login name, phone, sex, birthday, local and photo link as strings, plus an
 * int anthentication value; all read-only.
 */
package com.dalretia.hospital.people.bean;

public class UserInfoBean {
    private String loginName;
    private String phoneNumber;
    private String sex;
    private String birthDay;
    private String local;
    private String photoUrl;
    /**
     * Unconstrained int defaulting to 0 when absent.
     */
    private int anthentication;

    public String getLoginName() {
        return loginName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getLocal() {
        return local;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getAnthentication() {
        return anthentication;
    }
}
