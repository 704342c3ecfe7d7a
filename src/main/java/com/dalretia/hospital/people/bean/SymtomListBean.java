package com.dalretia.hospital.people.bean;

import java.util.List;

/**
 * Groups SymptomBean lists into six separate slots, p1 to p6, each with its own getter and setter.
 * Any slot left unset reads back as null.
 */
public class SymtomListBean {
    /**
     * The six slots are independent: nothing here keeps a name out of more than one list or checks
     * the sizes of the lists.
     */
    private List<SymptomBean> p1;
    private List<SymptomBean> p2;
    private List<SymptomBean> p3;
    private List<SymptomBean> p4;
    private List<SymptomBean> p5;
    private List<SymptomBean> p6;

    public List<SymptomBean> getP1() {
        return p1;
    }

    public void setP1(List<SymptomBean> p1) {
        this.p1 = p1;
    }

    public List<SymptomBean> getP2() {
        return p2;
    }

    public void setP2(List<SymptomBean> p2) {
        this.p2 = p2;
    }

    public List<SymptomBean> getP3() {
        return p3;
    }

    public void setP3(List<SymptomBean> p3) {
        this.p3 = p3;
    }

    public List<SymptomBean> getP4() {
        return p4;
    }

    public void setP4(List<SymptomBean> p4) {
        this.p4 = p4;
    }

    public List<SymptomBean> getP5() {
        return p5;
    }

    public void setP5(List<SymptomBean> p5) {
        this.p5 = p5;
    }

    public List<SymptomBean> getP6() {
        return p6;
    }

    public void setP6(List<SymptomBean> p6) {
        this.p6 = p6;
    }

}
