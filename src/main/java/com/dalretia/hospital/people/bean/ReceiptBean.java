/*
 * Customer name, subscribeDate, time and context strings; date and time are separate fields and
 * neither is parsed or validated here.
 */
package com.dalretia.hospital.people.bean;

public class ReceiptBean {
    private String customerName;
    private String subscribeDate;
    private String time;
    private String context;

    public String getCustomerName() {
        return customerName;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
