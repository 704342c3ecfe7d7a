package com.dalretia.hospital.people.bean;

public class FaceReceiptRootBean {
    private int errcode;
    private String errmsg;
    private FaceReceiptBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public FaceReceiptBean getResult() {
        return result;
    }
}
