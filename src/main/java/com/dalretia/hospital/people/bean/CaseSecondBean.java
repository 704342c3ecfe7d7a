/*
 * Holds one patient and two doctors together as a mutable record. Each setter stores the reference
 * it is given, and each getter returns that same reference. A new instance starts with all three
 * fields null, and nothing here requires the first and second doctor to differ.
 */
package com.dalretia.hospital.people.bean;

public class CaseSecondBean {

    private PatientBean patient;

    private DoctorBean firstDoctor;

    private DoctorBean secondDoctor;

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public DoctorBean getFirstDoctor() {
        return firstDoctor;
    }

    public void setFirstDoctor(DoctorBean firstDoctor) {
        this.firstDoctor = firstDoctor;
    }

    public DoctorBean getSecondDoctor() {
        return secondDoctor;
    }

    public void setSecondDoctor(DoctorBean secondDoctor) {
        this.secondDoctor = secondDoctor;
    }
}
