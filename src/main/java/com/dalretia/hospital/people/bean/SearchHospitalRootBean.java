/*
 * Holds only a list of HospitalBean results; unlike most envelopes here it has no error code.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class SearchHospitalRootBean {
    private List<HospitalBean> result;

    public List<HospitalBean> getResult() {
        return result;
    }
}
