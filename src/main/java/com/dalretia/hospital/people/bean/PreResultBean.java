/*
 * One result row: disease id, name, department, summary text and a double percentage whose scale
 * is not fixed by this class.
 */
package com.dalretia.hospital.people.bean;

public class PreResultBean {
    private int diseaseId;
    private String diseaseName;
    private String department;
    private String summary;
    private double percentage;

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDepartment() {
        return department;
    }

    public String getSummary() {
        return summary;
    }

    public double getPercentage() {
        return percentage;
    }
}
