/*
 * Wraps a single url string; VideoUrl extends it to reuse the same field and getter.
 */
package com.dalretia.hospital.people.bean;

public class PicListBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
