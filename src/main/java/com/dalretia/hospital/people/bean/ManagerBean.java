/*
 * Read-only patient record with name, sex, age, relationship, area, phone, doctor name, creation
 * time and an int payRecordId.
 */
package com.dalretia.hospital.people.bean;

public class ManagerBean {
    private String patientName;
    private String sex;
    /**
     * age and sex are Strings, not numbers or enums, so any arithmetic or comparison needs parsing
     * first.
     */
    private String age;
    private String createTime;
    private String doctorName;
    private String relationship;
    private String area;
    private String phoneNumber;
    /**
     * payRecordId is the only int field; every other field is a String.
     */
    private int payRecordId;

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getArea() {
        return area;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPayRecordId() {
        return payRecordId;
    }
}
