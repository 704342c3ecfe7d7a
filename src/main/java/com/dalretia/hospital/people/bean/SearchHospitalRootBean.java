package com.dalretia.hospital.people.bean;

import java.util.List;

public class SearchHospitalRootBean {
    private int errcode;
    private String errmsg;
    private List<HospitalBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<HospitalBean> getResult() {
        return result;
    }
}
