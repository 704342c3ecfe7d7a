/*
 * Holds one batch of ScribeBean entries in prescriptionList together with an int hasNext value,
 * both stored and returned exactly as given.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class MyScpriceBean {


    /**
     * hasNext is an int rather than a boolean. It reads 0 when unset, and no code here defines its
     * other values.
     */
    private int hasNext;
    /**
     * This list is null until set, and its getter returns the same list that was passed in.
     */
    private List<ScribeBean> prescriptionList;
    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public List<ScribeBean> getPrescriptionList() {
        return prescriptionList;
    }

    public void setPrescriptionList(List<ScribeBean> prescriptionList) {
        this.prescriptionList = prescriptionList;
    }
}
