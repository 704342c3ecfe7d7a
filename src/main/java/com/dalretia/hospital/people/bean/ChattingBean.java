/*
 * Wraps the CommounicationBean message list that ChattingRootBean returns as result.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class ChattingBean {
    private List<CommounicationBean> list;

    public List<CommounicationBean> getList() {
        return list;
    }
}
