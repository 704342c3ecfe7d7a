package com.dalretia.hospital.people.bean;

public class UnReadConverBean {
    private String converName;
    private int unRead;

    public String getConverName() {
        return converName;
    }

    public int getUnRead() {
        return unRead;
    }
}
