/*
 * One order row: doctor name, doctor link, hospital and state as strings, and a double price that
 * should be rounded before display.
 */
package com.dalretia.hospital.people.bean;

public class OrderStateListBean {
    private String doctorName;
    private String doctorUrl;
    private String hospital;
    private String state;
    private double price;

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorUrl() {
        return doctorUrl;
    }

    public String getHospital() {
        return hospital;
    }

    public String getState() {
        return state;
    }

    public double getPrice() {
        return price;
    }
}
