/*
 * Groups a PatientBean, a DoctorBean and a list of CommounicationBean messages; CaseDesRootBean
 * carries it as result, and ChattingBean reuses the same message type.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class CaseDesBean {
    private PatientBean patient;
    private DoctorBean doctor;
    private List<CommounicationBean> communication;

    public PatientBean getPatient() {
        return patient;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public List<CommounicationBean> getCommunication() {
        return communication;
    }
}
