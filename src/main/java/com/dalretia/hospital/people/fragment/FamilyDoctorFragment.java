/*
 * Shows the user's family-doctor orders as a paged list fetched from the server, and turns a row
 * action into a doctor-detail request that either opens a chat or opens the doctor page to buy the
 * service. initView sets up the list and loads page 1. onLoadMore raises pager and calls initData,
 * whose success path hands the result to managerData, which fills the shared list and rebinds the
 * adapter. pager is read by the response handlers to choose first-page or later-page behaviour, so
 * it must already hold the page being requested. Row callbacks index into the same list, then
 * getDocInfo copies the doctor's prices into IntentConfig before navigating.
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
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.adapter.DoctorFamilyAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.DocInfoBean;
import com.dalretia.hospital.people.bean.MyDoctorRootBean;
import com.dalretia.hospital.people.chatting.utils.ChattingUtils;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭健康医生
 */

public class FamilyDoctorFragment extends BaseFragment {
    /**
     * The order list; it is hidden whenever the empty view is shown.
     */
    @BindView(R.id.rlv_doctor_pay)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * Empty-state view shown in place of rlvContent when page 1 fails on errcode or returns no
     * rows, or when any page returns a null result.
     */
    @BindView(R.id.ll_no_doctor)
    RelativeLayout llNoDoctor;

    /**
     * Rows from every page loaded so far, in order; the adapter is built over this same list and
     * the row callbacks read it by position.
     */
    private List<MyDoctorRootBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Created only when page 1 succeeds with a non-null list; later pages reuse it through
     * setRefeshData.
     */
    private DoctorFamilyAdapter adapter;
    /**
     * Page number of the latest request, starting at 1. onLoadMore raises it before requesting,
     * and a failed later page lowers it again: with pages 1 and 2 loaded, a failing page 3 returns
     * pager to 2, so the next load asks for page 3 again.
     */
    private int pager;

    public static FamilyDoctorFragment newInstance() {
        Bundle bundle = new Bundle();
        FamilyDoctorFragment newFragment = new FamilyDoctorFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void initView() {
        // Pull refresh stays off throughout; push loading starts off and is switched on by
        // managerData only when the server reports another page.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            // pager is raised before the request so the response handlers see the page they are
            // handling.
            @Override
            public void onLoadMore() {
                pager++;
                initData(pager);
            }
        });
        // pager must be set before the first request because the handlers compare it with 1.
        pager = 1;
        initData(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests one page of orders; the dialog shown here is dismissed by whichever listener runs.
     * The callbacks run later and read pager, not pageIndex, to decide what to do.
     */
    private void initData(int pageIndex) {
        showLoadDialog();
        // The query carries the page number and the stored user id.
        String mUrl = HttpUtils.HTTPS_URL + "/api/v3/patient/myFamilyOrders/?page=" + pageIndex + "&customerId=" + SPUtil.getUserId();
        GsonRequest<MyDoctorRootBean> gsonRequest = new GsonRequest<MyDoctorRootBean>(mUrl,
                MyDoctorRootBean.class,
                new Response.Listener<MyDoctorRootBean>() {
                    @Override
                    public void onResponse(MyDoctorRootBean o) {
                        dismissLoadDialog();
                        // Only errcode 0 counts as success. A null body or any other code shows
                        // the empty view and hides the list only for the first page.
                        if (o != null && o.getErrcode() == 0) {
                            llNoDoctor.setVisibility(View.GONE);
                            managerData(o.getResult());
                        } else {
                            rlvContent.setPullLoadMoreCompleted();
                            if (pager == 1) {
                                llNoDoctor.setVisibility(View.VISIBLE);
                                rlvContent.setVisibility(View.GONE);
                            } else {
                                // Undoes the increment from onLoadMore so the same page is
                                // requested again next time.
                                pager--;
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a transport failure only pager is restored for later pages; the list
                        // and empty view keep their current state.
                        dismissLoadDialog();
                        rlvContent.setPullLoadMoreCompleted();
                        if (pager > 1) {
                            pager--;
                        }
                        // The error's class name appears in its toString, so a NoConnectionError
                        // gets the check-network message and any other failure the
                        // server-connection message.
                        String errorInfo = error.toString();
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                        }
                    }
                }
        );
        mQueue.add(gsonRequest);
    }

    /**
     * Applies one page of results: decides whether load more is offered, replaces rows on page 1
     * or appends them on later pages, and reattaches the row callbacks.
     */
    private void managerData(MyDoctorRootBean.ResultBean result) {
        // Ends the loading indicator before any early return.
        rlvContent.setPullLoadMoreCompleted();
        // A null result shows the empty view on any page, not just the first.
        if (result == null) {
            llNoDoctor.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // load more is only offered while the server reports further pages
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<MyDoctorRootBean.ResultBean.ListBean> lists = result.getList();
        // An empty first page shows the empty view but still falls through, so page 1 is rebuilt
        // as an empty list; an empty later page keeps the rows shown. Only a null list stops here.
        if (pager == 1 && (lists == null || lists.size() == 0)) {
            llNoDoctor.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        if (lists == null) {
            return;
        }
        // Page 1 replaces earlier rows and builds a fresh adapter; later pages append, so 10 rows
        // plus a 10-row page 2 gives 20 rows passed to setRefeshData.
        if (pager == 1) {
            list.clear();
            list.addAll(lists);
            adapter = new DoctorFamilyAdapter(mActivity, list);
            rlvContent.setAdapter(adapter);
        } else {
            list.addAll(lists);
            adapter.setRefeshData(list);
        }

        // The callback is set again after each page; positions index the shared list, which only
        // grows between page-1 reloads.
        adapter.setListDataCallBack(new DoctorFamilyAdapter.ListDataCallBack() {
            @Override
            public void onItemCount(int p) {
                getDocInfo(list.get(p).getDoctorInfoId(), list.get(p).getDocCustomerId(), "yx");
            }

            @Override
            public void onItemBuyFamily(int p) {
                getDocInfo(list.get(p).getDoctorInfoId(), list.get(p).getDocCustomerId(), "buy");
            }
        });
    }

    /**
     * Fetches one doctor's details using the stored longitude and latitude, then acts on type:
     * "yx" opens a chat whose id joins DataCommon.yunXinId and customerId, and "buy" opens
     * DoctorNewsDesActivity.
     */
    private void getDocInfo(int docId, final int customerId, final String type) {
        String mUrl = HttpUtils.HTTPS_URL + "/api/v2/customer/doctors/" + docId + "?longitude="
                + SPUtil.getLongitude() + "&latitude=" + SPUtil.getLatitude();
        GsonRequest<DocInfoBean> gsonRequest = new GsonRequest<DocInfoBean>(Request.Method.GET, mUrl, DocInfoBean.class, null,
                new Response.Listener<DocInfoBean>() {
                    @Override
                    public void onResponse(DocInfoBean bean) {
                        dismissLoadDialog();
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                if (type.equals("yx")) {//云信咨询
                                    // Both branches store the prices and doctor id in
                                    // IntentConfig's static fields before leaving this screen.
                                    IntentConfig.chufang_fuwu = bean.getResult().getPrescriptionPrice();
                                    IntentConfig.jiayi_fuwu = Integer.valueOf(bean.getResult().getFamilyDoctor());
                                    IntentConfig.face_fuwu = Integer.valueOf(bean.getResult().getFaceDiagnosis());
                                    IntentConfig.docID = bean.getResult().getDoctorId();
                                    ChattingUtils.toChatting(mActivity, DataCommon.yunXinId + customerId);
                                } else if (type.equals("buy")) {//购买家庭医生
                                    DocInfoBean.ResultBean resultBean = bean.getResult();
                                    Intent intent = new Intent(mActivity, DoctorNewsDesActivity.class);
                                    intent.putExtra("type", "doc_info");
                                    IntentConfig.chufang_fuwu = resultBean.getPrescriptionPrice();
                                    IntentConfig.jiayi_fuwu = Integer.valueOf(resultBean.getFamilyDoctor());
                                    IntentConfig.face_fuwu = Integer.valueOf(resultBean.getFaceDiagnosis());
                                    IntentConfig.docID = resultBean.getDoctorId();
                                    // The extras carry the doctor id and prescription price, with
                                    // jiayi_fuwu and face_fuwu passed as 1 while IntentConfig
                                    // holds the server's values.
                                    intent.putExtra(IntentConfig.DoctorId, resultBean.getDoctorId());
                                    intent.putExtra("chufang_fuwu", resultBean.getPrescriptionPrice());
                                    intent.putExtra("jiayi_fuwu", 1);
                                    intent.putExtra("face_fuwu", 1);
                                    startActivity(intent);
                                }
                            } else if (bean.getErrcode() == 20003) {
                                breakLogin();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String errorInfo = error.toString();
                        if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                            ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                        }
                    }
                }
        );
        mQueue.add(gsonRequest);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_family_doctor;
    }
}
