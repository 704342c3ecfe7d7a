/*
 * One drug with name, specifications, usage and dosage, all free-text strings with no units or
 * quantities parsed out.
 */
package com.dalretia.hospital.people.bean;

public class PrescriptionDrugsBean {
    private String drugName;
    private String specifications;
    private String usage;
    private String dosage;

    public String getDrugName() {
        return drugName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUsage() {
        return usage;
    }

    public String getDosage() {
        return dosage;
    }
}
