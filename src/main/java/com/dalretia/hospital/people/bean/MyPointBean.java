/*
 * Read-only holder for a points summary: an int total, an int sign count, and two lists of
 * PointsTeamBean and PointsGetBean entries, each null if never set.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class MyPointBean {
    private int total;
    private int signTimes;
    private List<PointsTeamBean> list;
    private List<PointsGetBean> taskList;

    public int getTotal() {
        return total;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public List<PointsTeamBean> getList() {
        return list;
    }

    public List<PointsGetBean> getTaskList() {
        return taskList;
    }
}
