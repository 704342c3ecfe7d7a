/*
 * Pairs an int categoryId with a typeName string; both are read-only.
 */
package com.dalretia.hospital.people.bean;

public class ChannelBean {
    private int categoryId;
    private String typeName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getTypeName() {
        return typeName;
    }
}
