/*
 * Holds a status code, a status message and one nested ResultBean record about a doctor, with a
 * getter and setter for each field and no other logic. Values enter only through the setters and
 * leave unchanged through the getters, so whatever code fills an instance decides what every field
 * holds; nothing here validates, converts or derives a value. ResultBean gathers profile,
 * location, pricing, time and list data in one flat object, and the outer class reaches it only
 * through getResult. No call order is enforced, but until setResult runs, getResult returns null
 * and every doctor field is out of reach.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

/**
 * errcode and errmsg sit beside the payload rather than inside it, so a caller can read them even
 * when result was never set.
 */
public class DocInfoBean {

    /**
     * This is a primitive int, so an instance on which setErrcode was never called reports 0, and
     * a caller cannot tell an explicit 0 from a missing code.
     */
    private int errcode;
    /**
     * This is null until set, so getErrmsg returns null, not an empty string, in that case.
     */
    private String errmsg;
    /**
     * This is the single nested record, and it stays null until setResult is called, so callers
     * must check it before reading any doctor field.
     */
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this DocInfoBean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Because the class is static, a ResultBean can be created without an outer DocInfoBean and
     * has no access to errcode or errmsg. The same instance can also be placed in more than one
     * wrapper.
     */
    public static class ResultBean {

        private String areasName;
        private String department;
        /**
         * Distance is kept as text, not as a number, so sorting or comparing doctors by distance
         * needs it parsed and null checked first. Nothing here computes it from latitude and
         * longitude.
         */
        private String distance;
        /**
         * doctorId, doctorInfoId, customerId, usersId, administratorId and hospitalId are separate
         * int fields with their own setters. None is copied from another, and each reads 0 until
         * set.
         */
        private int doctorId;
        private String doctorName;
        private String faceDiagnosis;
        /**
         * facePrice, inLinePrice, videoPrice and voicePrice are Strings, while prescriptionPrice
         * and the familyPrice fields are doubles. Any arithmetic that mixes them needs the string
         * ones parsed and null checked first.
         */
        private String facePrice;
        private String familyDoctor;
        /**
         * The familyPrice, familyTime and switch groups each use the suffixes One, Tow, Three,
         * Four, Five and Six. A value set under one suffix is read back only under that same
         * suffix, and no code here links a price to a time or a switch. An unset familyPrice reads
         * 0.0, which cannot be told apart from an explicit zero price.
         */
        private double familyPriceFive;
        private double familyPriceFour;
        private double familyPriceOne;
        private double familyPriceSix;
        private double familyPriceThree;
        private double familyPriceTow;
        /**
         * The familyTime values are plain strings with no format check; whatever text the setter
         * receives is returned as is, and null stays null.
         */
        private String familyTimeFive;
        private String familyTimeFour;
        private String familyTimeOne;
        private String familyTimeSix;
        private String familyTimeThree;
        private String familyTimeTow;
        /**
         * hospital holds text, while hospitalId and hospitalLevel hold ints. Each is set on its
         * own, so a name can be present while the ids still read 0.
         */
        private String hospital;
        private String inLinePrice;
        /**
         * isFollow is an int rather than a boolean, so callers compare it against numeric values.
         * It reads 0 until set, and no code here defines what its values mean.
         */
        private int isFollow;
        private String medicalScore;
        /**
         * orderCount has no bounds check, so negative or very large values are stored exactly as
         * given.
         */
        private int orderCount;
        private String photoUrl;
        private String prescription;
        /**
         * prescriptionPrice is the only prescription value held as a number; prescription itself
         * is text, and the two are set independently.
         */
        private double prescriptionPrice;
        private String secDepartment;
        private String serviceScore;
        /**
         * The switch fields are Strings, not booleans, so any text is accepted. A check on them
         * has to match the exact stored string, and an unset switch is null.
         */
        private String switchFive;
        private String switchFour;
        private String switchOne;
        private String switchSix;
        private String switchThree;
        private String switchTow;
        private String title;
        /**
         * The begin and end values for video and voice are independent strings. Nothing checks
         * their format or that a begin comes before its end.
         */
        private String videoBegin;
        private String videoEnd;
        private String videoPrice;
        private String voiceBegin;
        private String voiceEnd;
        private String voicePrice;
        /**
         * This is a plain int identifier that reads 0 when unset.
         */
        private int yunxinId;
        /**
         * articleList and evaluateList are null until set. Their getters hand back the very list
         * the setter received, so adding to or removing from it changes this bean's contents.
         */
        private List<ArticleBean> articleList;
        private List<ScoreBean> evaluateList;
        /**
         * begood and beGood are two independent fields with separate accessors. Setting one leaves
         * the other unchanged, so a reader has to use whichever one its data source fills.
         */
        private String begood;
        private String brief;
        private int administratorId;
        private String beGood;
        /**
         * birthDay, createDate and usersDate are kept as text with no parsing, so any date
         * comparison or age calculation has to parse them first.
         */
        private String birthDay;
        /**
         * city, county and province each sit beside a matching Name field. Each pair is set
         * separately, so one half can be filled while the other stays null.
         */
        private String city;
        private String cityName;
        /**
         * This is a primitive int with no range check, and it reads 0 when unset.
         */
        private int countable;
        private String county;
        private String countyName;
        private String createDate;
        private int customerId;
        /**
         * detailQRCode, qrCode and qrCodeByDoctorInfoId are three separate strings. None is
         * derived from doctorInfoId or from another here.
         */
        private String detailQRCode;
        private int doctorInfoId;
        private int hospitalId;
        private int hospitalLevel;
        /**
         * isPass is an int flag whose values are not interpreted in this class. It reads 0 until
         * set.
         */
        private int isPass;
        /**
         * latitude and longitude default to 0.0. Because 0.0 is also a valid coordinate, an unset
         * location cannot be told apart from a real one without other data.
         */
        private double latitude;
        private double longitude;
        /**
         * This is stored as given, with no check against birthDay or any other field.
         */
        private int practiceYear;
        private String province;
        private String provinceName;
        private String qrCode;
        private String qrCodeByDoctorInfoId;
        /**
         * secondDepartment and secDepartment are separate fields. Filling one does not fill the
         * other.
         */
        private String secondDepartment;
        /**
         * settlement and sortCode are plain ints whose meanings are not defined here. Both read 0
         * until set.
         */
        private int settlement;
        private int sortCode;
        private String usersDate;
        private int usersId;
        private String sex;

        public String getAreasName() {
            return areasName;
        }

        public void setAreasName(String areasName) {
            this.areasName = areasName;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getFaceDiagnosis() {
            return faceDiagnosis;
        }

        public void setFaceDiagnosis(String faceDiagnosis) {
            this.faceDiagnosis = faceDiagnosis;
        }

        public String getFacePrice() {
            return facePrice;
        }

        public void setFacePrice(String facePrice) {
            this.facePrice = facePrice;
        }

        public String getFamilyDoctor() {
            return familyDoctor;
        }

        public void setFamilyDoctor(String familyDoctor) {
            this.familyDoctor = familyDoctor;
        }

        public double getFamilyPriceFive() {
            return familyPriceFive;
        }

        public void setFamilyPriceFive(double familyPriceFive) {
            this.familyPriceFive = familyPriceFive;
        }

        public double getFamilyPriceFour() {
            return familyPriceFour;
        }

        public void setFamilyPriceFour(double familyPriceFour) {
            this.familyPriceFour = familyPriceFour;
        }

        public double getFamilyPriceOne() {
            return familyPriceOne;
        }

        public void setFamilyPriceOne(double familyPriceOne) {
            this.familyPriceOne = familyPriceOne;
        }

        public double getFamilyPriceSix() {
            return familyPriceSix;
        }

        public void setFamilyPriceSix(double familyPriceSix) {
            this.familyPriceSix = familyPriceSix;
        }

        public double getFamilyPriceThree() {
            return familyPriceThree;
        }

        public void setFamilyPriceThree(double familyPriceThree) {
            this.familyPriceThree = familyPriceThree;
        }

        public double getFamilyPriceTow() {
            return familyPriceTow;
        }

        public void setFamilyPriceTow(double familyPriceTow) {
            this.familyPriceTow = familyPriceTow;
        }

        public String getFamilyTimeFive() {
            return familyTimeFive;
        }

        public void setFamilyTimeFive(String familyTimeFive) {
            this.familyTimeFive = familyTimeFive;
        }

        public String getFamilyTimeFour() {
            return familyTimeFour;
        }

        public void setFamilyTimeFour(String familyTimeFour) {
            this.familyTimeFour = familyTimeFour;
        }

        public String getFamilyTimeOne() {
            return familyTimeOne;
        }

        public void setFamilyTimeOne(String familyTimeOne) {
            this.familyTimeOne = familyTimeOne;
        }

        public String getFamilyTimeSix() {
            return familyTimeSix;
        }

        public void setFamilyTimeSix(String familyTimeSix) {
            this.familyTimeSix = familyTimeSix;
        }

        public String getFamilyTimeThree() {
            return familyTimeThree;
        }

        public void setFamilyTimeThree(String familyTimeThree) {
            this.familyTimeThree = familyTimeThree;
        }

        public String getFamilyTimeTow() {
            return familyTimeTow;
        }

        public void setFamilyTimeTow(String familyTimeTow) {
            this.familyTimeTow = familyTimeTow;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getInLinePrice() {
            return inLinePrice;
        }

        public void setInLinePrice(String inLinePrice) {
            this.inLinePrice = inLinePrice;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getMedicalScore() {
            return medicalScore;
        }

        public void setMedicalScore(String medicalScore) {
            this.medicalScore = medicalScore;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getPrescription() {
            return prescription;
        }

        public void setPrescription(String prescription) {
            this.prescription = prescription;
        }

        public double getPrescriptionPrice() {
            return prescriptionPrice;
        }

        public void setPrescriptionPrice(double prescriptionPrice) {
            this.prescriptionPrice = prescriptionPrice;
        }

        public String getSecDepartment() {
            return secDepartment;
        }

        public void setSecDepartment(String secDepartment) {
            this.secDepartment = secDepartment;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(String serviceScore) {
            this.serviceScore = serviceScore;
        }

        public String getSwitchFive() {
            return switchFive;
        }

        public void setSwitchFive(String switchFive) {
            this.switchFive = switchFive;
        }

        public String getSwitchFour() {
            return switchFour;
        }

        public void setSwitchFour(String switchFour) {
            this.switchFour = switchFour;
        }

        public String getSwitchOne() {
            return switchOne;
        }

        public void setSwitchOne(String switchOne) {
            this.switchOne = switchOne;
        }

        public String getSwitchSix() {
            return switchSix;
        }

        public void setSwitchSix(String switchSix) {
            this.switchSix = switchSix;
        }

        public String getSwitchThree() {
            return switchThree;
        }

        public void setSwitchThree(String switchThree) {
            this.switchThree = switchThree;
        }

        public String getSwitchTow() {
            return switchTow;
        }

        public void setSwitchTow(String switchTow) {
            this.switchTow = switchTow;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoBegin() {
            return videoBegin;
        }

        public void setVideoBegin(String videoBegin) {
            this.videoBegin = videoBegin;
        }

        public String getVideoEnd() {
            return videoEnd;
        }

        public void setVideoEnd(String videoEnd) {
            this.videoEnd = videoEnd;
        }

        public String getVideoPrice() {
            return videoPrice;
        }

        public void setVideoPrice(String videoPrice) {
            this.videoPrice = videoPrice;
        }

        public String getVoiceBegin() {
            return voiceBegin;
        }

        public void setVoiceBegin(String voiceBegin) {
            this.voiceBegin = voiceBegin;
        }

        public String getVoiceEnd() {
            return voiceEnd;
        }

        public void setVoiceEnd(String voiceEnd) {
            this.voiceEnd = voiceEnd;
        }

        public String getVoicePrice() {
            return voicePrice;
        }

        public void setVoicePrice(String voicePrice) {
            this.voicePrice = voicePrice;
        }

        public int getYunxinId() {
            return yunxinId;
        }

        public void setYunxinId(int yunxinId) {
            this.yunxinId = yunxinId;
        }

        public List<ArticleBean> getArticleList() {
            return articleList;
        }

        /**
         * Stores the given list directly without copying it. Later changes to the caller's list
         * show through getArticleList, and passing null clears the field.
         */
        public void setArticleList(List<ArticleBean> articleList) {
            this.articleList = articleList;
        }

        public List<ScoreBean> getEvaluateList() {
            return evaluateList;
        }

        public void setEvaluateList(List<ScoreBean> evaluateList) {
            this.evaluateList = evaluateList;
        }

        public String getBegood() {
            return begood;
        }

        public void setBegood(String begood) {
            this.begood = begood;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public int getAdministratorId() {
            return administratorId;
        }

        public void setAdministratorId(int administratorId) {
            this.administratorId = administratorId;
        }

        public String getBeGood() {
            return beGood;
        }

        public void setBeGood(String beGood) {
            this.beGood = beGood;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getCountable() {
            return countable;
        }

        public void setCountable(int countable) {
            this.countable = countable;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getDetailQRCode() {
            return detailQRCode;
        }

        public void setDetailQRCode(String detailQRCode) {
            this.detailQRCode = detailQRCode;
        }

        public int getDoctorInfoId() {
            return doctorInfoId;
        }

        public void setDoctorInfoId(int doctorInfoId) {
            this.doctorInfoId = doctorInfoId;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }

        public int getHospitalLevel() {
            return hospitalLevel;
        }

        public void setHospitalLevel(int hospitalLevel) {
            this.hospitalLevel = hospitalLevel;
        }

        public int getIsPass() {
            return isPass;
        }

        public void setIsPass(int isPass) {
            this.isPass = isPass;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getPracticeYear() {
            return practiceYear;
        }

        public void setPracticeYear(int practiceYear) {
            this.practiceYear = practiceYear;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getQrCodeByDoctorInfoId() {
            return qrCodeByDoctorInfoId;
        }

        public void setQrCodeByDoctorInfoId(String qrCodeByDoctorInfoId) {
            this.qrCodeByDoctorInfoId = qrCodeByDoctorInfoId;
        }

        public String getSecondDepartment() {
            return secondDepartment;
        }

        public void setSecondDepartment(String secondDepartment) {
            this.secondDepartment = secondDepartment;
        }

        public int getSettlement() {
            return settlement;
        }

        public void setSettlement(int settlement) {
            this.settlement = settlement;
        }

        public int getSortCode() {
            return sortCode;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        public String getUsersDate() {
            return usersDate;
        }

        public void setUsersDate(String usersDate) {
            this.usersDate = usersDate;
        }

        public int getUsersId() {
            return usersId;
        }

        public void setUsersId(int usersId) {
            this.usersId = usersId;
        }
    }


}
