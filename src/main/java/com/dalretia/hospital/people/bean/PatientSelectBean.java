/*
 * Patient list plus hasSelf, which is a String rather than a boolean, so compare its text.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class PatientSelectBean {
    private String hasSelf;
    private List<PatientBean> list;

    public String getHasSelf() {
        return hasSelf;
    }

    public List<PatientBean> getList() {
        return list;
    }
}
