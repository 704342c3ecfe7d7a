/*
 * Response wrapper pairing an int errcode with a list of ProviceBean entries as result.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class AreaRootBean {
    private int errcode;
    private List<ProviceBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<ProviceBean> getResult() {
        return result;
    }
}
