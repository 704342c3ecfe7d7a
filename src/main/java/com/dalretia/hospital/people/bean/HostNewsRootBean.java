/*
 * Response wrapper pairing an int errcode with a HosNewsBaseBean page as result.
 */
package com.dalretia.hospital.people.bean;

public class HostNewsRootBean {
    private int errcode;
    private HosNewsBaseBean result;

    public int getErrcode() {
        return errcode;
    }

    public HosNewsBaseBean getResult() {
        return result;
    }
}
