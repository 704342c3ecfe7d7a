/*
 * One page of DiseaseBean entries with an int hasNext flag, carried by DiseaseRootBean.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class DiseaseAllBean {
    private int hasNext;
    private List<DiseaseBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<DiseaseBean> getList() {
        return list;
    }
}
