/*
 * Mutable pair of an int categoryId and a typeName string, the only beans here besides the office
 * ones with setters.
 */
package com.dalretia.hospital.people.bean;

public class OrderStateBean {
    private int categoryId;
    private String typeName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
