/*
 * Holds a single hospital string, exposed read-only.
 */
package com.dalretia.hospital.people.bean;

public class HospitalBean {
    private String hospital;

    public String getHospital() {
        return hospital;
    }
}
