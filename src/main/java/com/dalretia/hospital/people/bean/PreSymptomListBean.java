package com.dalretia.hospital.people.bean;

import java.io.Serializable;

/**
 * Serializable holder for one diagnosis basis name, so it can be put into an Intent extra or a
 * Bundle.
 */
public class PreSymptomListBean implements Serializable {
    private String diagnosisBasisName;

    public void setDiagnosisBasisName(String diagnosisBasisName) {
        this.diagnosisBasisName = diagnosisBasisName;
    }

    public String getDiagnosisBasisName() {
        return diagnosisBasisName;
    }

}
