package com.dalretia.hospital.people.bean;

/**
 * Plain holder for one symptom name, with no Parcelable or Serializable support, unlike
 * SymptomBean.
 */
public class SymptomMapBean  {
    private String symptomName;

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    public String getSymptomName() {
        return symptomName;
    }

}
