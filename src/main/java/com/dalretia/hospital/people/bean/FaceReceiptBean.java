/*
 * Pairs one DoctorBean with one ReceiptBean; both are stored and returned by reference and are
 * null until set.
 */
package com.dalretia.hospital.people.bean;

public class FaceReceiptBean {

    private DoctorBean doctor;
    private ReceiptBean receipt;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public ReceiptBean getReceipt() {
        return receipt;
    }

    public void setReceipt(ReceiptBean receipt) {
        this.receipt = receipt;
    }
}
