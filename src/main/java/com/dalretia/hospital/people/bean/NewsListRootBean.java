/*
 * Response envelope for a news screen: an int error code and a ResultBean that groups several
 * feeds. ResultBean holds a NewsInfoBean of items, one NewsPicBean slide, and three lists of
 * nested beans for ads, doctors and articles. Every type here exposes getters only, so instances
 * are filled from outside by reflection or keep Java defaults: 0 for ints and doubles, null for
 * strings, lists and nested objects. Callers must treat each list and nested object as possibly
 * null.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class NewsListRootBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Static nested class, so it can be created without an outer NewsListRootBean instance; it
     * bundles the separate feeds of one response.
     */
    public static class ResultBean {
        private NewsInfoBean items;
        private NewsPicBean slide;
        private List<AdvListBean> advList;
        private List<DoctorListBean> doctorList;
        private List<ArticleListBean> articleList;

        public NewsInfoBean getItems() {
            return items;
        }

        public NewsPicBean getSlide() {
            return slide;
        }

        public List<AdvListBean> getAdvList() {
            return advList;
        }

        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        /**
         * Advertising entry: an image reference, a target link and a keyword, all plain strings
         * with no validation.
         */
        public static class AdvListBean {
            private String adPhoto;
            private String adUrl;
            private String keyWord;

            public String getAdPhoto() {
                return adPhoto;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public String getKeyWord() {
                return keyWord;
            }
        }

        /**
         * Doctor card data for the doctor feed; ids are ints that read 0 when absent.
         */
        public static class DoctorListBean {
            private int doctorId;
            private int customerId;
            private int familyDoctor;
            private int faceDiagnosis;
            /**
             * Stored as a double, so a price such as 0.1 is a binary approximation; round or
             * format before display or comparison.
             */
            private double prescriptionPrice;
            /**
             * switchOne through switchSix (the second spelled switchTow) are independent int
             * values whose range this class does not constrain; each reads 0 when absent.
             */
            private int switchOne;
            private int switchTow;
            private int switchThree;
            private int switchFour;
            private int switchFive;
            private int switchSix;
            private String doctorName;
            private String title;
            private String hospital;
            private String secondDepartment;
            private String photoUrl;

            public int getDoctorId() {
                return doctorId;
            }

            public int getCustomerId() {
                return customerId;
            }

            public int getFamilyDoctor() {
                return familyDoctor;
            }

            public int getFaceDiagnosis() {
                return faceDiagnosis;
            }

            public double getPrescriptionPrice() {
                return prescriptionPrice;
            }

            public int getSwitchOne() {
                return switchOne;
            }

            public int getSwitchTow() {
                return switchTow;
            }

            public int getSwitchThree() {
                return switchThree;
            }

            public int getSwitchFour() {
                return switchFour;
            }

            public int getSwitchFive() {
                return switchFive;
            }

            public int getSwitchSix() {
                return switchSix;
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
        }

        /**
         * Article entry; type is an unconstrained int, and price is a double with the same
         * rounding caveat as DoctorListBean.
         */
        public static class ArticleListBean {
            private int articleId;
            private int doctorInfoId;
            private int type;
            private double price;
            private String title;
            private String imgUrl;
            private String publisherPhoto;
            private String publishUser;
            private String docTitle;
            private String secondDepartment;
            private String hospital;
            /**
             * Kept as a raw string; no date parsing or format is enforced here.
             */
            private String updateTime;

            public int getArticleId() {
                return articleId;
            }

            public int getDoctorInfoId() {
                return doctorInfoId;
            }

            public int getType() {
                return type;
            }

            public double getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getPublisherPhoto() {
                return publisherPhoto;
            }

            public String getPublishUser() {
                return publishUser;
            }

            public String getDocTitle() {
                return docTitle;
            }

            public String getSecondDepartment() {
                return secondDepartment;
            }

            public String getHospital() {
                return hospital;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
