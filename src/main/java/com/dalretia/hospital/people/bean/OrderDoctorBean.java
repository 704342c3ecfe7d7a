/*
 * Doctor summary for an order: int doctorInfoId (0 when absent) plus name, hospital, title and
 * photo link as strings.
 */
package com.dalretia.hospital.people.bean;

public class OrderDoctorBean {
    private int doctorInfoId;
    private String doctorName;
    private String hospital;
    private String title;
    private String photoUrl;

    public int getDoctorInfoId() {
        return doctorInfoId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHospital() {
        return hospital;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
