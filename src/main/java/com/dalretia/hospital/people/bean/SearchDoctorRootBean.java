package com.dalretia.hospital.people.bean;

public class SearchDoctorRootBean {
    private int errcode;
    private String errmsg;
    private SearchDoctorBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public SearchDoctorBean getResult() {
        return result;
    }
}
