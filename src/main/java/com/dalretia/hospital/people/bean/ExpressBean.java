/*
 * Delivery option with postName, an int postType code and a double price, all read-only.
 */
package com.dalretia.hospital.people.bean;

public class ExpressBean {
    private String postName;
    private int postType;
    private double price;

    public String getPostName() {
        return postName;
    }

    public int getPostType() {
        return postType;
    }

    public double getPrice() {
        return price;
    }
}
