/*
 * Response wrapper pairing an int errcode with a FaceReceiptBean as result.
 */
package com.dalretia.hospital.people.bean;

public class FaceReceiptRootBean {
    private int errcode;
    private FaceReceiptBean result;

    public int getErrcode() {
        return errcode;
    }

    public FaceReceiptBean getResult() {
        return result;
    }
}
