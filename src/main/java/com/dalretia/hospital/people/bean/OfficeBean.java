package com.dalretia.hospital.people.bean;

import java.util.List;

public class OfficeBean {
    private String value;
    private int departmentId;
    private List<OfficeChilderOfficeBean> children;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public List<OfficeChilderOfficeBean> getChildren() {
        return children;
    }

    public void setChildren(List<OfficeChilderOfficeBean> children) {
        this.children = children;
    }
}
