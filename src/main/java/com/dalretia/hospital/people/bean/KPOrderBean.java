/*
 * Three-level response: an int errcode with a ResultBean holding an int hasNext flag and a page of
 * ListBean rows, each mixing article fields with state, payType and amount fields.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class KPOrderBean {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Static nested classes need no enclosing instance, so each level can be created on its own.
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

        /**
         * ListBean is reached as KPOrderBean.ResultBean.ListBean, so it cannot clash with
         * same-named nested classes in other beans.
         */
        public static class ListBean {
            private int articleId;
            private String title;
            private String imgUrl;
            private String doctorName;
            /**
             * state, payType and type are int codes whose meanings come from the data source.
             */
            private int state;
            private int payType;
            private int type;
            /**
             * amount is a double, while updateDate stays an unparsed String.
             */
            private double amount;
            private String updateDate;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public int getState() {
                return state;
            }

            public int getPayType() {
                return payType;
            }

            public int getType() {
                return type;
            }

            public double getAmount() {
                return amount;
            }

            public String getUpdateDate() {
                return updateDate;
            }
        }
    }
}
