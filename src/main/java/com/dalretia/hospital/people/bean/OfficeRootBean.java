/*
 * Response envelope: int error code plus a list of OfficeBean trees.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class OfficeRootBean {
    private int errcode;
    private List<OfficeBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<OfficeBean> getResult() {
        return result;
    }
}
