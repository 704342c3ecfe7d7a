/*
 * One page of ArticleBean items plus an int hasNext flag, so callers compare hasNext numerically.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class ArticlListBean {
    private int hasNext;
    private List<ArticleBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<ArticleBean> getList() {
        return list;
    }
}
