/*
 * Carries two values, virtualNumber as text and moneyNumber as an int, with plain accessors and no
 * conversion between them.
 */
package com.dalretia.hospital.people.bean;

public class MoneyBean {

    private String virtualNumber;
    /**
     * moneyNumber reads 0 when unset and stores negative values unchanged.
     */
    private int moneyNumber;

    public String getVirtualNumber() {
        return virtualNumber;
    }

    public void setVirtualNumber(String virtualNumber) {
        this.virtualNumber = virtualNumber;
    }

    public int getMoneyNumber() {
        return moneyNumber;
    }

    public void setMoneyNumber(int moneyNumber) {
        this.moneyNumber = moneyNumber;
    }
}
