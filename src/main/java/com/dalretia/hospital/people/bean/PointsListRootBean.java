/*
 * Response envelope: int error code plus a list of PointsBean entries, null if never filled.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class PointsListRootBean {
    private int errcode;
    private List<PointsBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<PointsBean> getResult() {
        return result;
    }
}
