/*
 * One page of doctor search results: DoctorInfoBean list, AdverListBean ads, and int hasNext and
 * pageNum, defaulting to null or 0 when unset.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class SearchDoctorBean {
    private List<DoctorInfoBean> list;
    private List<AdverListBean> adList;
    private int hasNext;
    private int pageNum;

    public List<DoctorInfoBean> getList() {
        return list;
    }

    public List<AdverListBean> getAdList() {
        return adList;
    }

    public int getHasNext() {
        return hasNext;
    }

    public int getPageNum() {
        return pageNum;
    }
}
