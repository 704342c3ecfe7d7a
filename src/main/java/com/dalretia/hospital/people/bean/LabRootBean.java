package com.dalretia.hospital.people.bean;

import java.util.List;

public class LabRootBean {
    private int errcode;
    private String errmsg;
    private List<LabBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<LabBean> getResult() {
        return result;
    }
}
