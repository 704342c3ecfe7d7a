/*
 * Response wrapper pairing an int errcode with a single CaseSecondBean as result.
 */
package com.dalretia.hospital.people.bean;

public class CaseSecondRootBean {
    private int errcode;
    private CaseSecondBean result;

    public int getErrcode() {
        return errcode;
    }

    public CaseSecondBean getResult() {
        return result;
    }
}
