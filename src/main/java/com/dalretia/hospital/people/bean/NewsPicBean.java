/*
 * Slide entry of three strings: an image reference, a target path and a title.
 */
package com.dalretia.hospital.people.bean;

public class NewsPicBean {
    private String imgUrl;
    private String pathUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getTitle() {
        return title;
    }
}
