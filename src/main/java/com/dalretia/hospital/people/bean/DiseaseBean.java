/*
 * Disease entry pairing an int diseaseId with its diseaseName string.
 */
package com.dalretia.hospital.people.bean;

public class DiseaseBean {
    private int diseaseId;
    private String diseaseName;

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }
}
