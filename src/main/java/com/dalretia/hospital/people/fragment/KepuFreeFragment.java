/*
 * Shows the free-article list, fetched with isEssence 0. Pull-to-refresh is off, and load-more is
 * on only while a response reports hasNext above zero. initView requests page 1, and each push
 * raises pager and requests that page. getKepuPatient hands a good body to managerData, which
 * replaces the rows on page 1 or appends them, sets the no-data view and wires row clicks to
 * HotNewsDetailActivity. Any failure stops the spinner and lowers pager by one when it is above 1.
 */
package com.dalretia.hospital.people.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.HotNewsDetailActivity;
import com.dalretia.hospital.people.adapter.KepuAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.KepuPatientBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康科普页面 免费
 *
 */
public class KepuFreeFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    /**
     * Shared page state. It decides whether managerData replaces or appends, and what a failure
     * rolls back.
     */
    private int pager = 1;//起使页码为1
    private KepuAdapter adapter;
    /**
     * Holds the rows of every loaded page and is shared with the adapter; click positions index
     * into it.
     */
    private List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> list = new ArrayList<>();


    public static KepuFreeFragment newInstance() {
        Bundle args = new Bundle();
        KepuFreeFragment fragment = new KepuFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // With pull-to-refresh off and an empty onRefresh, only load-more changes the list after
        // the first load.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // pager is raised before sending so the request and managerData agree on the page.
                pager++;
                getKepuPatient(0, pager);
            }
        });
        pager = 1;
        getKepuPatient(0, pager);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //获取列表数据
    private void getKepuPatient(int isEssence, int page) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.KepuPatientUrl + "?isEssence=" + isEssence + "&page=" + page;
        GsonRequest<KepuPatientBean> quest = new GsonRequest<KepuPatientBean>(Request.Method.GET, url,
                KepuPatientBean.class, null, new Response.Listener<KepuPatientBean>() {

            @Override
            public void onResponse(KepuPatientBean result) {
                // A nonzero errcode stops the spinner and steps the page counter back.
                if (result != null && result.getErrcode() == 0) {
                    managerData(result.getResult().getPageInfo());
                } else {
                    rlvContent.setPullLoadMoreCompleted();
                    // If pager is 2 and the request fails, pager returns to 1 and the next push
                    // asks for page 2 again. A pager of 1 stays at 1.
                    if (pager > 1) pager--;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rlvContent.setPullLoadMoreCompleted();
                if (pager > 1) pager--;
                // A substring check on the error name picks the no-connection dialog over the
                // server-error one.
                String resultError = error.toString();
                if (resultError != null && resultError.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(quest);
    }


    /**
     * Applies one page of results, using pager to choose between replacing and appending the rows.
     */
    private void managerData(KepuPatientBean.ResultBean.PageInfoBean result) {
        rlvContent.setPullLoadMoreCompleted();
        if (result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        /**判断是否还拥有更多数据*/
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> arrayList = result.getList();
        // The list is shown first and hidden again below only for an empty first page, so an empty
        // later page keeps the loaded rows visible.
        tvNoData.setVisibility(View.GONE);
        rlvContent.setVisibility(View.VISIBLE);
        if (arrayList == null || arrayList.size() == 0) {
            if (pager == 1) {
                tvNoData.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            // A missing or empty page becomes an empty list so the replace or append below still
            // runs. On page 1 this clears the old rows and installs an empty adapter.
            arrayList = new ArrayList<>();
        }
        if (pager == 1) {
            list.clear();
            list.addAll(arrayList);
            adapter = new KepuAdapter(mActivity, list);
            rlvContent.setAdapter(adapter);
        } else {
            list.addAll(arrayList);
            adapter.setRefeshData(list);
        }

        // The listener is set again after each page and reads list at click time, so positions
        // match the appended rows.
        adapter.setArticleClick(new KepuAdapter.AllArticleInterface() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(mActivity, HotNewsDetailActivity.class);
                intent.putExtra("hotNewsId", list.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, list.get(position).getTitle());
                intent.putExtra(IntentConfig.PayNumber, list.get(position).getPrice());
                intent.putExtra(IntentConfig.HotNewType, list.get(position).getType());
                String photoUrl = list.get(position).getPublisherPhoto();
                // The photo extra is added only when a path exists, prefixed with the picture
                // host.
                if (photoUrl != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + photoUrl);
                }
                startActivity(intent);
            }
        });
    }
}
