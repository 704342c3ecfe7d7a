/*
 * Stores one doctor's profile, prices and location together with the state of a registration or
 * consultation record, through a plain getter and setter for each field. Nothing is computed or
 * checked. ScoreBean is held by reference, and the state, type and payRecordId codes are only
 * stored here, never interpreted.
 */
package com.dalretia.hospital.people.bean;

public class DoctorBean {
    private String brief;
    private int practiceYear;
    private int doctorInfoId;
    private double latitude;
    private String beGood;
    private String title;
    private String photoUrl;
    private String doctorName;
    private int hospitalLevel;
    private int customerId;
    /**
     * unLinePrice and onLinePrice are doubles that read 0.0 when unset, so a zero price and a
     * missing price look the same.
     */
    private double unLinePrice;
    private String department;
    private String hospital;
    private int isPass;
    private double onLinePrice;
    private double longitude;
    /**
     * getScore returns the same ScoreBean that was passed to setScore, or null if none was set.
     */
    private ScoreBean score;
    /**
     * An unset state reads 0, which matches none of the three listed codes, so code that branches
     * on it needs a default case.
     */
    private int state;//1.挂号成功2.候诊中3.问诊完成
    /**
     * Any int is accepted, and the default 0 is not one of the documented codes.
     */
    private int type;//1.在线接诊
    /**
     * Nothing ties this field to type: the setter accepts any value whatever type holds, so
     * readers must check type before trusting it.
     */
    private int payRecordId;//type=1生效
    /**
     * createDate is kept as text with no parsing or format check.
     */
    private String createDate;
    private String secondDepartment;
    private int patientId;
    /**
     * countDown is text, not a number or a time value, so any arithmetic on it needs it parsed
     * first.
     */
    private String countDown;
    /**
     * name and hospitalName sit beside doctorName and hospital as separate fields. Each pair is
     * set independently, so one may be null while the other is filled.
     */
    private String name;
    private String hospitalName;
    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getPracticeYear() {
        return practiceYear;
    }

    public void setPracticeYear(int practiceYear) {
        this.practiceYear = practiceYear;
    }

    public int getDoctorInfoId() {
        return doctorInfoId;
    }

    public void setDoctorInfoId(int doctorInfoId) {
        this.doctorInfoId = doctorInfoId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getBeGood() {
        return beGood;
    }

    public void setBeGood(String beGood) {
        this.beGood = beGood;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(int hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public double getUnLinePrice() {
        return unLinePrice;
    }

    public void setUnLinePrice(double unLinePrice) {
        this.unLinePrice = unLinePrice;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public double getOnLinePrice() {
        return onLinePrice;
    }

    public void setOnLinePrice(double onLinePrice) {
        this.onLinePrice = onLinePrice;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public ScoreBean getScore() {
        return score;
    }

    public void setScore(ScoreBean score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayRecordId() {
        return payRecordId;
    }

    public void setPayRecordId(int payRecordId) {
        this.payRecordId = payRecordId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSecondDepartment() {
        return secondDepartment;
    }

    public void setSecondDepartment(String secondDepartment) {
        this.secondDepartment = secondDepartment;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
