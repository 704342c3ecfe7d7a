/*
 * Response wrapper pairing an int errcode with a list of LabBean entries as result.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class LabRootBean {
    private int errcode;
    private List<LabBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<LabBean> getResult() {
        return result;
    }
}
