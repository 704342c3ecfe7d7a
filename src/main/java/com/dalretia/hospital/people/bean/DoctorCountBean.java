/*
 * Groups five lists of PreCountBean under afternoon, week, noon, day and morning. Each has a
 * getter and setter that pass the same list reference in and out. Every list is null until its
 * setter runs, so callers must check before iterating, and lists set on different fields are never
 * compared or merged here.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class DoctorCountBean {

    private List<PreCountBean>  afternoon;
    private List<PreCountBean>  week;
    private List<PreCountBean>  noon;
    private List<PreCountBean>  day;
    private List<PreCountBean>  morning;

    public List<PreCountBean> getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(List<PreCountBean> afternoon) {
        this.afternoon = afternoon;
    }

    public List<PreCountBean> getWeek() {
        return week;
    }

    public void setWeek(List<PreCountBean> week) {
        this.week = week;
    }

    public List<PreCountBean> getNoon() {
        return noon;
    }

    public void setNoon(List<PreCountBean> noon) {
        this.noon = noon;
    }

    public List<PreCountBean> getDay() {
        return day;
    }

    public void setDay(List<PreCountBean> day) {
        this.day = day;
    }

    public List<PreCountBean> getMorning() {
        return morning;
    }

    public void setMorning(List<PreCountBean> morning) {
        this.morning = morning;
    }
}
