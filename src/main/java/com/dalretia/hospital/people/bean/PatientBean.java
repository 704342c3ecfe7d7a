/*
 * Holds one patient record: identity and contact strings, health-history entries and four lists of
 * attached records. Health history comes as pairs of an int field and a text field
 * (allergic/anaphylaxis, anamnesic/anamnesis, familc/familyHistory, smoked/smoking,
 * drinked/drinking); the class does not link the two, so a caller reading the text should check
 * the int itself. Static nested beans describe abnormal-index entries, drug records with their
 * photos, and other photos. Getters only; unfilled fields stay 0 or null.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class PatientBean {
    private int patientId;
    private String patientName;
    /**
     * A separate field from patientName; nothing here keeps the two equal, so read the one the
     * screen expects.
     */
    private String name;
    private String sex;
    /**
     * age and birthDay are independent strings; age is not computed from birthDay.
     */
    private String age;
    private String relationship;
    private String phoneNumber;
    private String idCard;
    private String birthDay;
    private String describes;
    /**
     * Int paired with the anaphylaxis text below; its values are not constrained here and it
     * defaults to 0.
     */
    private int allergic;
    private String anaphylaxis;
    private int anamnesic;
    private String anamnesis;
    private int familc;
    private String familyHistory;
    private int smoked;
    private String smoking;
    private int drinked;
    private String drinking;
    /**
     * Any of these four lists may be null rather than empty when not filled.
     */
    private List<PicListBean> imageList;
    private List<AnomalyIndesBean> anomalyIndes;
    private List<DrugRecordsBean> drugRecords;
    private List<OtherPhotosBean> otherPhotos;

    public int getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getDescribes() {
        return describes;
    }

    public int getAllergic() {
        return allergic;
    }

    public String getAnaphylaxis() {
        return anaphylaxis;
    }

    public int getAnamnesic() {
        return anamnesic;
    }

    public String getAnamnesis() {
        return anamnesis;
    }

    public int getFamilc() {
        return familc;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public int getSmoked() {
        return smoked;
    }

    public String getSmoking() {
        return smoking;
    }

    public int getDrinked() {
        return drinked;
    }

    public String getDrinking() {
        return drinking;
    }

    public List<PicListBean> getImageList() {
        return imageList;
    }

    public List<AnomalyIndesBean> getAnomalyIndes() {
        return anomalyIndes;
    }

    public List<DrugRecordsBean> getDrugRecords() {
        return drugRecords;
    }

    public List<OtherPhotosBean> getOtherPhotos() {
        return otherPhotos;
    }

    public static class AnomalyIndesBean {
        private String date;
        private String content;

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One medication entry; its photos sit one level deeper in DrugRecordPhotosBean.
     */
    public static class DrugRecordsBean {
        private String drugName;
        private String usingDate;
        private String evaluate;
        private String evaluateContent;
        /**
         * Unconstrained int, 0 when absent.
         */
        private int type;
        private List<DrugRecordPhotosBean> drugRecordPhotos;

        public String getDrugName() {
            return drugName;
        }

        public String getUsingDate() {
            return usingDate;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public int getType() {
            return type;
        }

        public List<DrugRecordPhotosBean> getDrugRecordPhotos() {
            return drugRecordPhotos;
        }

        public static class DrugRecordPhotosBean {
            private String photo;

            public String getPhoto() {
                return photo;
            }
        }
    }

    public static class OtherPhotosBean {
        private String photoUrl;

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
