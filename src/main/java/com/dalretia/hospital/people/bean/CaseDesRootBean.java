/*
 * Response wrapper pairing an int errcode with a single CaseDesBean as result.
 */
package com.dalretia.hospital.people.bean;

public class CaseDesRootBean {
    private int errcode;
    private CaseDesBean result;

    public int getErrcode() {
        return errcode;
    }

    public CaseDesBean getResult() {
        return result;
    }
}
