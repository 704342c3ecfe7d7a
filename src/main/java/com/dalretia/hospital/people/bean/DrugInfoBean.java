/*
 * Drug line with a name, a double price and an int number; any total must be computed by callers.
 */
package com.dalretia.hospital.people.bean;

public class DrugInfoBean {
    private String drugName;
    private double price;
    private int number;

    public String getDrugName() {
        return drugName;
    }

    public double getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }
}
