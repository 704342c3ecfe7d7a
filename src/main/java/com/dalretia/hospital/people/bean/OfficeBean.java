/*
 * Adds a list of OfficeChilderOfficeBean children to the inherited value and departmentId, giving
 * a two-level department tree.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class OfficeBean extends OfficeChilderOfficeBean {
    private List<OfficeChilderOfficeBean> children;

    public List<OfficeChilderOfficeBean> getChildren() {
        return children;
    }

    public void setChildren(List<OfficeChilderOfficeBean> children) {
        this.children = children;
    }
}
