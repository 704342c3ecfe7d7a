/*
 * Wraps a single list of NotifyBean entries, null if never set.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class NotifyDataBean {
    private List<NotifyBean> list;

    public List<NotifyBean> getList() {
        return list;
    }
}
