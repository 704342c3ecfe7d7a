/*
 * Delivery details for an order: recipient name, phone, address, area name and code, an int
 * payState, a double price, and lists of DrugInfoBean items and ExpressBean options.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class SendHomeInfoBean {
    private String name;
    private String phone;
    private String address;
    private String areaName;
    /**
     * areaName and areaCode are separate strings; nothing here checks that they match.
     */
    private String areaCode;
    private int payState;
    /**
     * A double, so amounts may not be exact; round before display or arithmetic.
     */
    private double price;
    private List<DrugInfoBean> list;
    private List<ExpressBean> expressList;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getPayState() {
        return payState;
    }

    public double getPrice() {
        return price;
    }

    public List<DrugInfoBean> getList() {
        return list;
    }

    public List<ExpressBean> getExpressList() {
        return expressList;
    }
}
