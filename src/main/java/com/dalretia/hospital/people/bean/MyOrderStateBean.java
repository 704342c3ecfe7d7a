/*
 * One page of OrderStateListBean rows with an int hasNext flag, read-only.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class MyOrderStateBean {
    private int hasNext;
    private List<OrderStateListBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<OrderStateListBean> getList() {
        return list;
    }
}
