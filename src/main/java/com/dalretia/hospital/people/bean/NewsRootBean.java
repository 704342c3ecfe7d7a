/*
 * Bundles four values: a list of AdverBean, a list of ChannelBean, one NewsInfoBean and one
 * NewsPicBean, each behind a plain getter and setter. Each value is null until set, and the
 * getters return the stored references, so callers must null check every part separately.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class NewsRootBean {
    /**
     * The two lists are held as given, so changing a list obtained from a getter also changes this
     * bean.
     */
    private List<AdverBean> adList;//滚动广告
    private List<ChannelBean> categoryList;//频道
    private NewsInfoBean pageInfo;//新闻
    private NewsPicBean activity;//小广告

    public List<AdverBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdverBean> adList) {
        this.adList = adList;
    }

    public List<ChannelBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ChannelBean> categoryList) {
        this.categoryList = categoryList;
    }

    public NewsInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(NewsInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public NewsPicBean getActivity() {
        return activity;
    }

    public void setActivity(NewsPicBean activity) {
        this.activity = activity;
    }
}
