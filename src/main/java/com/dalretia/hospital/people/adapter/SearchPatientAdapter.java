/*
 * Lists article search results with the same rows and behaviour as KepuAdapter, passing the
 * context and list straight through.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;

import com.dalretia.hospital.people.bean.KepuPatientBean;

import java.util.List;

/**
 * 科普文章搜索结果，与科普列表共用 KepuAdapter
 */
public class SearchPatientAdapter extends KepuAdapter {

    public SearchPatientAdapter(Context mContext, List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> listBean) {
        super(mContext, listBean);
    }
}
