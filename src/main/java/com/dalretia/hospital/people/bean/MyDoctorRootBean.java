/*
 * Response for a paged list: an int errcode plus a ResultBean holding an int hasNext flag and
 * ListBean rows. Each row packs status codes, ids, money, doctor profile, patient details and time
 * strings into one flat object, all read-only.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class MyDoctorRootBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Same hasNext-plus-list shape as KPOrderBean.ResultBean, but the row type differs, so the two
     * are not interchangeable.
     */
    public static class ResultBean {
        private int hasNext;
        private List<ListBean> list;

        public int getHasNext() {
            return hasNext;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Four separate int status codes follow: state, serviceState, payType and
             * prescriptionState; this class never relates them, so each must be read on its own.
             */
            private int state;
            private int serviceState;
            private int payType;
            private int prescriptionState;
            /**
             * customerId and docCustomerId are distinct fields, as are doctorId and doctorInfoId
             * below, and each pair can hold different values, so pick the one the target call
             * expects.
             */
            private int customerId;
            private int docCustomerId;
            private int doctorId;
            private int doctorInfoId;
            /**
             * subscribeId and oldPayRecordId are plain ints; an unset int field stays 0, which
             * can't be told apart from a real id of zero.
             */
            private int subscribeId;
            private int oldPayRecordId;
            /**
             * amount is a double, so summing several rows picks up floating-point rounding.
             */
            private double amount;
            /**
             * orderNo is a String, so leading zeros and long values survive unchanged.
             */
            private String orderNo;
            /**
             * subscribeTime and subscribeDate are separate unparsed Strings.
             */
            private String subscribeTime;
            private String subscribeDate;
            private String doctorName;
            private String title;
            private String hospital;
            private String secondDepartment;
            private String photoUrl;
            private String patientName;
            private String sex;
            /**
             * age is a String here, as in ManagerBean.
             */
            private String age;
            private String relationship;
            private String payDate;
            private String updateDate;
            /**
             * duration and timeRemaining are Strings; no countdown is computed in this class.
             */
            private String duration;
            private String timeRemaining;

            public int getState() {
                return state;
            }

            public int getServiceState() {
                return serviceState;
            }

            public int getPayType() {
                return payType;
            }

            public int getPrescriptionState() {
                return prescriptionState;
            }

            public int getCustomerId() {
                return customerId;
            }

            public int getDocCustomerId() {
                return docCustomerId;
            }

            public int getDoctorId() {
                return doctorId;
            }

            public int getDoctorInfoId() {
                return doctorInfoId;
            }

            public int getSubscribeId() {
                return subscribeId;
            }

            public int getOldPayRecordId() {
                return oldPayRecordId;
            }

            public double getAmount() {
                return amount;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getSubscribeTime() {
                return subscribeTime;
            }

            public String getSubscribeDate() {
                return subscribeDate;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getTitle() {
                return title;
            }

            public String getHospital() {
                return hospital;
            }

            public String getSecondDepartment() {
                return secondDepartment;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getPatientName() {
                return patientName;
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

            public String getPayDate() {
                return payDate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getDuration() {
                return duration;
            }

            public String getTimeRemaining() {
                return timeRemaining;
            }
        }
    }
}
