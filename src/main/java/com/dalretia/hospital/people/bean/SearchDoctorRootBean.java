/*
 * Response envelope carrying an int error code and a SearchDoctorBean result.
 */
package com.dalretia.hospital.people.bean;

public class SearchDoctorRootBean {
    private int errcode;
    private SearchDoctorBean result;

    public int getErrcode() {
        return errcode;
    }

    public SearchDoctorBean getResult() {
        return result;
    }
}
