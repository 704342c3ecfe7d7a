/*
 * Pair of a conversation name and an unread count, fixed at construction since neither field has a
 * setter.
 */
package com.dalretia.hospital.people.bean;

public class UnReadConverBean {
    private String converName;
    private int unRead;

    public UnReadConverBean(String converName, int unRead) {
        this.converName = converName;
        this.unRead = unRead;
    }

    public String getConverName() {
        return converName;
    }

    public int getUnRead() {
        return unRead;
    }
}
