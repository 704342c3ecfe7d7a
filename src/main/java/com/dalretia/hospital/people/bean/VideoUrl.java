package com.dalretia.hospital.people.bean;

public class VideoUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
