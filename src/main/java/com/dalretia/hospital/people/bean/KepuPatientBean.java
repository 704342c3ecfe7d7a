/*
 * Four-level response: an int errcode and a ResultBean that wraps a PageInfoBean holding an int
 * hasNext flag and the page's ListBean rows, each of which may carry ImgListBean items. Reaching a
 * row takes result.getPageInfo().getList(), and any level is null if the payload omitted it.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class KepuPatientBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Adds a pageInfo layer that KPOrderBean's ResultBean lacks, so the two page shapes are not
     * interchangeable.
     */
    public static class ResultBean {
        private PageInfoBean pageInfo;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        /**
         * hasNext is an int flag, so callers compare it numerically.
         */
        public static class PageInfoBean {
            private int hasNext;
            private List<ListBean> list;

            public int getHasNext() {
                return hasNext;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Each row joins article fields with the publisher's doctor data: doctorId,
             * doctorTitle and doctorHospital.
             */
            public static class ListBean {
                private int articleId;
                private int doctorId;
                private String title;
                private int type;
                /**
                 * price is a double; isPay and isZan below are int flags, not booleans.
                 */
                private double price;
                private int isPay;
                private int isZan;
                private String publisherName;
                private String publisherPhoto;
                private String doctorTitle;
                private String doctorHospital;
                private int comCount;
                private int zanCount;
                /**
                 * Images arrive as small wrapper objects rather than bare URL strings, so reading
                 * one takes getImgList().get(i).getUrl().
                 */
                private List<ImgListBean> imgList;

                public int getArticleId() {
                    return articleId;
                }

                public int getDoctorId() {
                    return doctorId;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public double getPrice() {
                    return price;
                }

                public int getIsPay() {
                    return isPay;
                }

                public int getIsZan() {
                    return isZan;
                }

                public String getPublisherName() {
                    return publisherName;
                }

                public String getPublisherPhoto() {
                    return publisherPhoto;
                }

                public String getDoctorTitle() {
                    return doctorTitle;
                }

                public String getDoctorHospital() {
                    return doctorHospital;
                }

                public int getComCount() {
                    return comCount;
                }

                public int getZanCount() {
                    return zanCount;
                }

                public List<ImgListBean> getImgList() {
                    return imgList;
                }

                /**
                 * Only a url string is kept; no size or type information.
                 */
                public static class ImgListBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
