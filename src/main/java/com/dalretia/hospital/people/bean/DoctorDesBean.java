/*
 * Doctor detail payload joining a DoctorInfoBean profile, a DoctorCountBean read under the
 * scheduleSurplus key, and a list of ScoreBean entries; DoctorDesRootBean carries it.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class DoctorDesBean {
    private DoctorInfoBean doctorInfo;
    private DoctorCountBean scheduleSurplus;
    private List<ScoreBean> scores;

    public DoctorInfoBean getDoctorInfo() {
        return doctorInfo;
    }

    public DoctorCountBean getScheduleSurplus() {
        return scheduleSurplus;
    }

    public List<ScoreBean> getScores() {
        return scores;
    }
}
