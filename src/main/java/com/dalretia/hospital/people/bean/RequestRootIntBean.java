/*
 * Response envelope whose result is a plain int, 0 when absent.
 */
package com.dalretia.hospital.people.bean;

public class RequestRootIntBean {
    private int errcode;
    private int result;

    public int getErrcode() {
        return errcode;
    }

    public int getResult() {
        return result;
    }
}
