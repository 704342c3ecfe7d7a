/*
 * Response wrapper pairing an int errcode with a list of BillBean rows as result.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class BillRootBean {
    private int errcode;
    private List<BillBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<BillBean> getResult() {
        return result;
    }
}
