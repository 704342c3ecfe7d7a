/*
 * Holds a single string field exposed through one getter.
 */
package com.dalretia.hospital.people.bean;

public class PreCountBean {
    private String s;

    public String getS() {
        return s;
    }
}
