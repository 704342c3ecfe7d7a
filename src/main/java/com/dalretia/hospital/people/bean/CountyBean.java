/*
 * Leaf of the area tree: a label string with its value string.
 */
package com.dalretia.hospital.people.bean;

public class CountyBean {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
