package com.dalretia.hospital.people.bean;

public class AllArticleBean {
    private int errcode;
    private String errmsg;
    private ArticlListBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public ArticlListBean getResult() {
        return result;
    }
}
