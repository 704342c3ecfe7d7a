/*
 * Response wrapper pairing an int errcode with an ArticlListBean page as result.
 */
package com.dalretia.hospital.people.bean;

public class AllArticleBean {
    private int errcode;
    private ArticlListBean result;

    public int getErrcode() {
        return errcode;
    }

    public ArticlListBean getResult() {
        return result;
    }
}
