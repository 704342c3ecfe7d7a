/*
 * Response envelope carrying an int error code and a NotifyDataBean result.
 */
package com.dalretia.hospital.people.bean;

public class NotifyDataRootBean {
    private int errcode;
    private NotifyDataBean result;

    public int getErrcode() {
        return errcode;
    }

    public NotifyDataBean getResult() {
        return result;
    }
}
