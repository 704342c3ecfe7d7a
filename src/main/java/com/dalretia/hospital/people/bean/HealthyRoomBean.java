/*
 * The outer class holds nothing; its static nested ResultBean is the only type here with data.
 */
package com.dalretia.hospital.people.bean;

public class HealthyRoomBean {
    public static class ResultBean {
        private String name;
        private String data;
        private String imgUrl;

        /**
         * Unlike the other beans, ResultBean is built through this constructor, taking name, data
         * and imgUrl in that order, and nothing changes them afterwards.
         */
        public ResultBean(String name, String data, String imgUrl) {
            this.name = name;
            this.data = data;
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getData() {
            return data;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
