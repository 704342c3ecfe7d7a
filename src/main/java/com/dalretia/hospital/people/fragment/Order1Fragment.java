/*
 * Shows the signed-in user's KP orders as a paged, pull-to-refresh list and opens a detail screen
 * when a row is tapped. initView wires the list's refresh and load-more gestures to initData,
 * which fetches one page through Volley. A successful body goes to managerData, which replaces the
 * rows on page 1, appends them on later pages and re-registers the tap callback. The pager field
 * is shared by the gestures and both callbacks: load-more advances it before the request, and
 * failed or rejected responses step it back, so the next load-more asks for the same page again.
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
import com.dalretia.hospital.people.adapter.Order1Adapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.KPOrderBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSysmptomCount;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Order1Fragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout rlNoData;
    private Order1Adapter adapter;
    /**
     * 1-based page last requested; refresh resets it to 1, and load-more raises it before
     * fetching.
     */
    private int pager = 1;
    /**
     * Rows shared with the adapter: page 1 replaces the contents, later pages append, and the tap
     * callback indexes into it by row position.
     */
    private List<KPOrderBean.ResultBean.ListBean> list = new ArrayList<>();

    public static Order1Fragment newInstance() {
        Bundle args = new Bundle();
        Order1Fragment fragment = new Order1Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(true);
        // Load-more starts off; managerData turns it on only when the server reports hasNext
        // greater than 0.
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                initData(pager);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so page 2 becomes 3; the failure paths in initData
                // lower it again.
                pager++;
                initData(pager);
            }
        });
        pager = 1;
        // The first load of page 1 runs once the listener is in place.
        initData(pager);
    }
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_order;
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Any errcode other than 0, SysEmpty or 20003 leaves the views unchanged. A null response or
     * any errcode other than 0 ends the pull and steps a later page back.
     */
    private void initData(int page) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/myKPOrders/?page=" + page
                + "&customerId=" + SPUtil.getUserId();
        GsonRequest<KPOrderBean> register = new GsonRequest<KPOrderBean>(Request.Method.GET, url, KPOrderBean.class, null,
                new Response.Listener<KPOrderBean>() {
                    @Override
                    public void onResponse(KPOrderBean allStatuses) {
                        // The dialog opened at the top of initData is closed on every response,
                        // before any branch runs.
                        dismissLoadDialog();
                        if (allStatuses != null) {
                            if (allStatuses.getErrcode() == 0) {
                                rlNoData.setVisibility(View.GONE);
                                // Returns before the pull-complete and rollback below, because
                                // managerData completes the pull itself.
                                managerData(allStatuses.getResult());
                                return;
                            } else if (allStatuses.getErrcode() == DataCommon.SysEmpty && page == 1) {
                                rlNoData.setVisibility(View.VISIBLE);
                                rlvContent.setVisibility(View.GONE);
                            } else if (allStatuses.getErrcode() == 20003) {
                                breakLogin();
                            }
                        }
                        rlvContent.setPullLoadMoreCompleted();
                        // Rolls back from the requested page, not the field: a rejected page 3
                        // sets pager to 2.
                        if (page > 1) pager = page - 1;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // This path lowers the field itself, so pager 3 becomes 2 and pager 1 stays 1.
                if (pager > 1) {
                    pager--;
                }
                String err = arg0.toString();
                // Volley's error text starts with the exception class name, so a NoConnectionError
                // picks the network-settings toast and any other error picks the server toast.
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(register);

    }


    private void managerData(KPOrderBean.ResultBean allStatuses) {
        rlvContent.setPullLoadMoreCompleted();
        // A null result shows the empty view and leaves the rows and adapter as they were.
        if (allStatuses == null) {
            rlNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }else {
            if (allStatuses.getHasNext() > 0) {
                rlvContent.setPushRefreshEnable(true);
            }else {
                rlvContent.setPushRefreshEnable(false);
            }
        }

        List<KPOrderBean.ResultBean.ListBean> data = allStatuses.getList();
        // On page 1 an empty or null list shows the empty view; an empty non-null one still falls
        // through, which clears the list and sets a fresh adapter. A later empty page keeps the rows.
        if (data == null || data.size() == 0) {
            if (pager == 1) {
                rlNoData.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            if (data == null) {
                return;
            }
        }
        // Branches on the pager field, which refresh or load-more may have changed since the
        // request was sent.
        if (pager == 1) {
            list.clear();
            list.addAll(data);
            // A new adapter is built on page 1, and later pages reuse it through setRefeshData.
            adapter = new Order1Adapter(mActivity, list);
            rlvContent.setAdapter(adapter);
        } else {
            list.addAll(data);
            adapter.setRefeshData(list);
        }
        // The callback is registered again after every page and reads list at tap time, so a
        // position maps to the accumulated rows.
        adapter.jump(new CallBackSysmptomCount() {
            @Override
            public void onItemCount(int position) {
                Intent intent = new Intent(mActivity, HotNewsDetailActivity.class);

                intent.putExtra("hotNewsId", list.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, list.get(position).getTitle());
                intent.putExtra(IntentConfig.PayNumber, list.get(position).getAmount());
                intent.putExtra(IntentConfig.HotNewType, list.get(position).getType());
                String imgUrl = list.get(position).getImgUrl();
                // The photo extra is sent only when the row has an image path, prefixed with
                // PIC_ADRESS.
                if (imgUrl != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + imgUrl);
                }
                startActivity(intent);
            }
        });
    }

}
