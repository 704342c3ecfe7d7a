/*
 * Department node with a string value and an int departmentId; both can be set, but only value has
 * a getter.
 */
package com.dalretia.hospital.people.bean;

public class OfficeChilderOfficeBean {
    private String value;
    private int departmentId;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }
}
