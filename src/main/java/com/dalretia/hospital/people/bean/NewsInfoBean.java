/*
 * Holds a list of HosNewsBean entries together with an int hasNext value.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class NewsInfoBean {
    private int hasNext;
    private List<HosNewsBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<HosNewsBean> getList() {
        return list;
    }
}
