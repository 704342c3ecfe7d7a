/*
 * Read-only article entry: id, title, int type, image beans, publisher name and photo, price, and
 * comCount and zanCount counters.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class ArticleBean {
    private int articleId;
    private String title;
    private int type;
    private List<PicListBean> imgList;
    /**
     * isPay and isZan are int flags, not booleans; their value codes are set outside this class.
     */
    private int isPay;
    private int isZan;
    /**
     * Price is a double, so amounts carry binary floating-point rounding.
     */
    private double price;
    private String publisherName;
    private String publisherPhoto;
    private int comCount;
    private int zanCount;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<PicListBean> getImgList() {
        return imgList;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsZan() {
        return isZan;
    }

    public double getPrice() {
        return price;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherPhoto() {
        return publisherPhoto;
    }

    public int getComCount() {
        return comCount;
    }

    public int getZanCount() {
        return zanCount;
    }
}
