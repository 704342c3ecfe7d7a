/*
 * Read-only news entry with id, title, int type, price, URLs, publisher fields, update time,
 * several int flags and counters.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class HosNewsBean {
    private int articleId;
    private String title;
    private int type;
    private double price;
    private String cusUrl;
    private String imgUrl;
    /**
     * imgList holds VideoUrl items and urlList holds PicListBean items, so choose the getter by
     * element type rather than by name.
     */
    private List<VideoUrl> imgList;
    private List<PicListBean> urlList;
    /**
     * isEssence, isLiked and isPay are int flags rather than booleans.
     */
    private int isEssence;
    private int isLiked;
    private int isPay;
    /**
     * publishUser and publisherName are separate fields with their own getters.
     */
    private String publishUser;
    private String publisherName;
    private String publisherPhoto;
    /**
     * updateTime stays an unparsed String.
     */
    private String updateTime;
    /**
     * tc and zc are ints held apart from comCount and zanCount below.
     */
    private int tc;
    private int zc;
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

    public double getPrice() {
        return price;
    }

    public String getCusUrl() {
        return cusUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<VideoUrl> getImgList() {
        return imgList;
    }

    public List<PicListBean> getUrlList() {
        return urlList;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getIsPay() {
        return isPay;
    }

    public String getPublishUser() {
        return publishUser;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherPhoto() {
        return publisherPhoto;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getTc() {
        return tc;
    }

    public int getZc() {
        return zc;
    }

    public int getComCount() {
        return comCount;
    }

    public int getZanCount() {
        return zanCount;
    }
}
