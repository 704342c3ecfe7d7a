/*
 * One page of HosNewsBean items with an int hasNext flag, plus a separate adList of AdverListBean
 * entries delivered in the same payload.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class HosNewsBaseBean {
    private List<AdverListBean> adList;
    private int hasNext;
    private List<HosNewsBean> list;

    public List<AdverListBean> getAdList() {
        return adList;
    }

    public int getHasNext() {
        return hasNext;
    }

    public List<HosNewsBean> getList() {
        return list;
    }
}
