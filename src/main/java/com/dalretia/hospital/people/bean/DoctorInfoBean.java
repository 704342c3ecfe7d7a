/*
 * Read-only doctor profile: ids, name, title, hospital, department, beGood and brief text, photo
 * URL, plus numeric distance, score, two prices and an isPass flag.
 */
package com.dalretia.hospital.people.bean;

public class DoctorInfoBean {
    private int doctorInfoId;
    private String doctorName;
    private String title;
    private String hospital;
    private String department;
    private String beGood;
    private String brief;
    private String photoUrl;
    /**
     * Distance, score and both prices are doubles, so display code should format them rather than
     * print raw values.
     */
    private double distance;
    private double score;
    private double onLinePrice;
    private double unLinePrice;
    /**
     * isPass is an int flag; its codes are defined by the data source, not here.
     */
    private int isPass;

    public int getDoctorInfoId() {
        return doctorInfoId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getTitle() {
        return title;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getBeGood() {
        return beGood;
    }

    public String getBrief() {
        return brief;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public double getDistance() {
        return distance;
    }

    public double getScore() {
        return score;
    }

    public double getOnLinePrice() {
        return onLinePrice;
    }

    public double getUnLinePrice() {
        return unLinePrice;
    }

    public int getIsPass() {
        return isPass;
    }
}
