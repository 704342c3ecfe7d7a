/*
 * Holds one prescription as received: code, state and handle state, patient name, sex and age,
 * department, diagnosis text and code, doctor name and link, time, two modify-user fields, two
 * photo fields and a list of prescribed drugs. Every scalar is a String, age and time included, so
 * nothing is parsed or checked here. Getters only; unfilled fields are null.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class PrescriptionAgeBean {
    private String preCode;
    /**
     * state and handleState are separate strings; this class does not relate them.
     */
    private String state;
    private String handleState;
    private String patientName;
    private String sex;
    private String age;
    private String department;
    private String diagResult;
    private String diagnosticCode;
    private String doctorName;
    private String time;
    private String modifyUser;
    private String modifyUserb;
    private String doctorUrl;
    private String photo;
    private String photo2;
    /**
     * Null, not empty, when absent; each element is a PrescriptionDrugsBean.
     */
    private List<PrescriptionDrugsBean> drugsList;

    public String getPreCode() {
        return preCode;
    }

    public String getState() {
        return state;
    }

    public String getHandleState() {
        return handleState;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getDepartment() {
        return department;
    }

    public String getDiagResult() {
        return diagResult;
    }

    public String getDiagnosticCode() {
        return diagnosticCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getTime() {
        return time;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public String getModifyUserb() {
        return modifyUserb;
    }

    public String getDoctorUrl() {
        return doctorUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoto2() {
        return photo2;
    }

    public List<PrescriptionDrugsBean> getDrugsList() {
        return drugsList;
    }
}
