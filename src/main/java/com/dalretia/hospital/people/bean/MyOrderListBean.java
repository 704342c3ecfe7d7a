/*
 * One order row: int type and state codes, order number, creation date, two amount fields, patient
 * and pay record ids, plus a nested HosNewsBean article and an OrderDoctorBean doctor.
 */
package com.dalretia.hospital.people.bean;

public class MyOrderListBean {
    private int type;
    private int state;
    private String orderNo;
    private String createDate;
    private double amount;
    /**
     * amout and amount are separate fields with their own getters; whichever one the data does not
     * fill stays 0.0.
     */
    private double amout;
    private int patientId;
    private int payRecordId;
    /**
     * article and doctor are object fields and stay null when a row lacks them.
     */
    private HosNewsBean article;
    private OrderDoctorBean doctor;

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getAmount() {
        return amount;
    }

    public double getAmout() {
        return amout;
    }

    public int getPatientId() {
        return patientId;
    }

    public int getPayRecordId() {
        return payRecordId;
    }

    public HosNewsBean getArticle() {
        return article;
    }

    public OrderDoctorBean getDoctor() {
        return doctor;
    }
}
