/*
 * Serializable response envelope with an error code, an error message and a list of
 * PreSymptomListBean; serializing a non-empty list also needs that element type to be
 * serializable.
 */
package com.dalretia.hospital.people.bean;

import java.io.Serializable;
import java.util.List;

public class PreSymptomListRootBean implements Serializable {
    private int errcode;
    private String errmsg;
    private List<PreSymptomListBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<PreSymptomListBean> getResult() {
        return result;
    }
}
