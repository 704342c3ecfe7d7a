/*
 * Response envelope carrying an int error code and a MyPointBean result, exposed through getters
 * only.
 */
package com.dalretia.hospital.people.bean;

public class MyPointsRootBean {
    private int errcode;
    private MyPointBean result;

    public int getErrcode() {
        return errcode;
    }

    public MyPointBean getResult() {
        return result;
    }
}
