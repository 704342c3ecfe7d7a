/*
 * Response envelope: an int error code plus a MyOrderStateBean result, read only through getters.
 */
package com.dalretia.hospital.people.bean;

public class MyOrderStateRootBean {
    private int errcode;
    private MyOrderStateBean result;

    public int getErrcode() {
        return errcode;
    }

    public MyOrderStateBean getResult() {
        return result;
    }
}
