/*
 * Carries one symptom name and implements Parcelable by writing and reading that single string, so
 * it can travel in an Intent or a Bundle.
 */
package com.dalretia.hospital.people.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SymptomBean implements Parcelable {
    private String symptomName;

    public String getSymptomName() {
        return symptomName;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    /**
     * Must read in the same order that writeToParcel writes; a new field has to be added to both
     * at the same position.
     */
    protected SymptomBean(Parcel in) {
        symptomName = in.readString();
    }

    public static final Creator<SymptomBean> CREATOR = new Creator<SymptomBean>() {
        @Override
        public SymptomBean createFromParcel(Parcel in) {
            return new SymptomBean(in);
        }

        @Override
        public SymptomBean[] newArray(int size) {
            return new SymptomBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(symptomName);
    }
}
