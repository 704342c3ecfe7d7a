package com.dalretia.hospital.people.bean;

public class DiseaseRootBean {
    private int errcode;
    private String errmsg;
    private DiseaseAllBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DiseaseAllBean getResult() {
        return result;
    }
}
