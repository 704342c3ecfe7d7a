/*
 * Response wrapper pairing an int errcode with a DiseaseAllBean page as result.
 */
package com.dalretia.hospital.people.bean;

public class DiseaseRootBean {
    private int errcode;
    private DiseaseAllBean result;

    public int getErrcode() {
        return errcode;
    }

    public DiseaseAllBean getResult() {
        return result;
    }
}
