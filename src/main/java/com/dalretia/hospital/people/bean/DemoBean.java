/*
 * Holds an int errcode, a String errmsg and a String tokenId beside a nested ResultBean of int
 * fields, double price fields, three parallel groups suffixed One to Six, and begin and end
 * strings for video and voice. Accessors store and return values unchanged, and no field is
 * derived from another, so the object only mirrors what was set. A new instance has errcode 0 and
 * errmsg, tokenId and result null. A new ResultBean has every number zero and every String null.
 */
package com.dalretia.hospital.people.bean;

public class DemoBean {

    /**
     * Primitive int starting at 0, so an unset errcode reads the same as an explicit 0.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null until setResult is called, so reads through getResult() need a null check.
     */
    private ResultBean result;
    /**
     * Set and read on its own; nothing ties it to errcode or result.
     */
    private String tokenId;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Static nested, so it can be created alone and attached later through setResult.
     */
    public static class ResultBean {

        /**
         * Property name follows this exact spelling, consulationPrice, while the int beside it is
         * consultation. A name-based mapping must use both spellings as written.
         */
        private double consulationPrice;
        /**
         * Independent of consulationPrice: setting consultation to 0 does not clear or change the
         * price.
         */
        private int consultation;
        /**
         * Primitive ints defaulting to 0, so an id left unset cannot be told apart from an id of
         * 0.
         */
        private int doctorId;
        private int doctorPriceId;
        private int faceDiagnosis;
        private double faceDiagnosisPrice;
        private int familyDoctor;
        /**
         * Six numbered price slots declared in the alphabetical order of their suffixes, Five,
         * Four, One, Six, Three, Tow, not in numeric order. The field at a given position is
         * therefore not the slot of that number, and the slot suffixed Tow has the property name
         * familyPriceTow.
         */
        private double familyPriceFive;
        private double familyPriceFour;
        private double familyPriceOne;
        private double familyPriceSix;
        private double familyPriceThree;
        private double familyPriceTow;
        /**
         * Matches the price group by suffix and uses the same declaration order. Nothing links a
         * time slot to its price, so each pair must be kept in step by the caller.
         */
        private int familyTimeFive;
        private int familyTimeFour;
        private int familyTimeOne;
        private int familyTimeSix;
        private int familyTimeThree;
        private int familyTimeTow;
        /**
         * prescription and prescriptionPrice are set separately, and changing one leaves the other
         * as it was.
         */
        private int prescription;
        private double prescriptionPrice;
        private int referral;
        private double referralPrice;
        /**
         * Third group sharing the One to Six suffixes and their alphabetical order; like the other
         * two groups, it is not linked to them.
         */
        private int switchFive;
        private int switchFour;
        private int switchOne;
        private int switchSix;
        private int switchThree;
        private int switchTow;
        /**
         * video is an int separate from videoPrice. The begin and end values are free text, with
         * no parsing and no check that begin comes before end.
         */
        private int video;
        private String videoBegin;
        private String videoEnd;
        /**
         * Prices are binary doubles, so sums can drift: adding prices of 0.1 and 0.2 gives
         * 0.30000000000000004, not 0.3.
         */
        private double videoPrice;
        /**
         * Same layout as the video fields: an int, two free-text bounds and a double price, all
         * set independently.
         */
        private int voice;
        private String voiceBegin;
        private String voiceEnd;
        private double voicePrice;

        public double getConsulationPrice() {
            return consulationPrice;
        }

        public void setConsulationPrice(double consulationPrice) {
            this.consulationPrice = consulationPrice;
        }

        public int getConsultation() {
            return consultation;
        }

        public void setConsultation(int consultation) {
            this.consultation = consultation;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public int getDoctorPriceId() {
            return doctorPriceId;
        }

        public void setDoctorPriceId(int doctorPriceId) {
            this.doctorPriceId = doctorPriceId;
        }

        public int getFaceDiagnosis() {
            return faceDiagnosis;
        }

        public void setFaceDiagnosis(int faceDiagnosis) {
            this.faceDiagnosis = faceDiagnosis;
        }

        public double getFaceDiagnosisPrice() {
            return faceDiagnosisPrice;
        }

        public void setFaceDiagnosisPrice(double faceDiagnosisPrice) {
            this.faceDiagnosisPrice = faceDiagnosisPrice;
        }

        public int getFamilyDoctor() {
            return familyDoctor;
        }

        public void setFamilyDoctor(int familyDoctor) {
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

        public int getFamilyTimeFive() {
            return familyTimeFive;
        }

        public void setFamilyTimeFive(int familyTimeFive) {
            this.familyTimeFive = familyTimeFive;
        }

        public int getFamilyTimeFour() {
            return familyTimeFour;
        }

        public void setFamilyTimeFour(int familyTimeFour) {
            this.familyTimeFour = familyTimeFour;
        }

        public int getFamilyTimeOne() {
            return familyTimeOne;
        }

        public void setFamilyTimeOne(int familyTimeOne) {
            this.familyTimeOne = familyTimeOne;
        }

        public int getFamilyTimeSix() {
            return familyTimeSix;
        }

        public void setFamilyTimeSix(int familyTimeSix) {
            this.familyTimeSix = familyTimeSix;
        }

        public int getFamilyTimeThree() {
            return familyTimeThree;
        }

        public void setFamilyTimeThree(int familyTimeThree) {
            this.familyTimeThree = familyTimeThree;
        }

        public int getFamilyTimeTow() {
            return familyTimeTow;
        }

        /**
         * Writes only the Tow time slot; the matching price and switch keep their own values.
         */
        public void setFamilyTimeTow(int familyTimeTow) {
            this.familyTimeTow = familyTimeTow;
        }

        public int getPrescription() {
            return prescription;
        }

        public void setPrescription(int prescription) {
            this.prescription = prescription;
        }

        public double getPrescriptionPrice() {
            return prescriptionPrice;
        }

        public void setPrescriptionPrice(double prescriptionPrice) {
            this.prescriptionPrice = prescriptionPrice;
        }

        public int getReferral() {
            return referral;
        }

        public void setReferral(int referral) {
            this.referral = referral;
        }

        public double getReferralPrice() {
            return referralPrice;
        }

        public void setReferralPrice(double referralPrice) {
            this.referralPrice = referralPrice;
        }

        public int getSwitchFive() {
            return switchFive;
        }

        public void setSwitchFive(int switchFive) {
            this.switchFive = switchFive;
        }

        public int getSwitchFour() {
            return switchFour;
        }

        public void setSwitchFour(int switchFour) {
            this.switchFour = switchFour;
        }

        public int getSwitchOne() {
            return switchOne;
        }

        public void setSwitchOne(int switchOne) {
            this.switchOne = switchOne;
        }

        public int getSwitchSix() {
            return switchSix;
        }

        public void setSwitchSix(int switchSix) {
            this.switchSix = switchSix;
        }

        public int getSwitchThree() {
            return switchThree;
        }

        public void setSwitchThree(int switchThree) {
            this.switchThree = switchThree;
        }

        public int getSwitchTow() {
            return switchTow;
        }

        public void setSwitchTow(int switchTow) {
            this.switchTow = switchTow;
        }

        public int getVideo() {
            return video;
        }

        public void setVideo(int video) {
            this.video = video;
        }

        /**
         * Returns the stored text as is, or null if it was never set.
         */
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

        public double getVideoPrice() {
            return videoPrice;
        }

        public void setVideoPrice(double videoPrice) {
            this.videoPrice = videoPrice;
        }

        public int getVoice() {
            return voice;
        }

        public void setVoice(int voice) {
            this.voice = voice;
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

        public double getVoicePrice() {
            return voicePrice;
        }

        /**
         * Accepts any double, including negative values or NaN, and stores it without complaint.
         */
        public void setVoicePrice(double voicePrice) {
            this.voicePrice = voicePrice;
        }
    }
}
