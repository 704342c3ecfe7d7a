/*
 * Holds an advertisement image URL and an outbound URL; with no setters or constructor the fields
 * stay null unless filled reflectively.
 */
package com.dalretia.hospital.people.bean;

public class AdverListBean {
    private String imageUrl;
    private String outUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOutUrl() {
        return outUrl;
    }
}
