/*
 * Pages through the current user's family-doctor orders and lets a row open either a chat with the
 * doctor or the doctor's purchase screen. initView requests page 1. Each load-more increments
 * pager before calling initData, and failures roll pager back. managerData merges each page into
 * the shared list and turns load-more on or off from hasNext. The row callbacks call getDocInfo,
 * which copies the doctor's prices and id into static IntentConfig fields before opening
 * ChattingUtils for "yx" or DoctorNewsDesActivity for "buy".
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
 * 在线订单
 */
public class OnlineOrderFragment extends BaseFragment {


    @BindView(R.id.rlv_doctor_pay)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.ll_no_doctor)
    RelativeLayout llNoDoctor;
    /**
     * The last requested page, starting at 1. A failed later page decrements it, so the next
     * load-more asks for the same page again.
     */
    private int pager;
    /**
     * All orders shown so far. Page 1 replaces its contents and later pages append, and the row
     * callbacks index into it by position.
     */
    private List<MyDoctorRootBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Built when page 1 arrives; later pages update this same instance through setRefeshData.
     */
    private DoctorFamilyAdapter adapter;

    public static OnlineOrderFragment newInstance() {
        Bundle args = new Bundle();
        OnlineOrderFragment fragment = new OnlineOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_family_doctor;
    }

    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Both gestures start disabled. managerData switches load-more on or off from hasNext
        // after each page.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);

        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

                // Example: with page 1 shown, pager becomes 2 and page 2 is requested; if that
                // fails, pager returns to 1.
                pager = pager + 1;
                initData(pager);
            }
        });

        pager = 1;
        initData(pager);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取我的家庭医生列表
     */
    private void initData(int page) {
        showLoadDialog();
        // The user id comes from SPUtil, and the page number is sent as given.
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/myFamilyOrders/?page=" + page + "&customerId=" + SPUtil.getUserId();
        GsonRequest<MyDoctorRootBean> idRequest = new GsonRequest<MyDoctorRootBean>(url, MyDoctorRootBean.class
                , new Response.Listener<MyDoctorRootBean>() {
            @Override
            public void onResponse(MyDoctorRootBean respons) {
                // Closed first so the dialog goes away on every outcome of the response.
                dismissLoadDialog();
                // On page 1, a null body or any non-zero errcode shows the empty view and hides the
                // list; later pages keep the orders already shown.
                if (respons != null && respons.getErrcode() == 0) {
                    llNoDoctor.setVisibility(View.GONE);
                    managerData(respons.getResult());
                } else {
                    rlvContent.setPullLoadMoreCompleted();
                    if (pager == 1) {
                        llNoDoctor.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    } else {
                        // Undoes the increment from onLoadMore, so the failed page is the one
                        // retried.
                        pager = pager - 1;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // The check keeps pager at 1 or more when page 1 itself fails.
                if (pager > 1) {
                    pager = pager - 1;
                }
                String errorMag = error.toString();
                if (errorMag != null && errorMag.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(idRequest);
    }

    private void managerData(MyDoctorRootBean.ResultBean respons) {
        // Stops the load-more spinner before any early return below.
        rlvContent.setPullLoadMoreCompleted();
        if (respons == null) {
            llNoDoctor.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }

        // Example: hasNext 1 on page 2 keeps load-more on; hasNext 0 on page 3 turns it off so no
        // page 4 is requested.
        if (respons.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        final List<MyDoctorRootBean.ResultBean.ListBean> beans = respons.getList();
        // An empty page 1 shows the empty view. An empty later page keeps the rows already shown
        // and still falls through, adding nothing. Only a null list returns early.
        if (beans == null || beans.size() == 0) {
            if (pager == 1) {
                llNoDoctor.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            if (beans == null) {
                return;
            }
        }
        // Page 1 clears the list and attaches a new adapter; later pages append to the same list
        // and hand it to the existing adapter.
        if (pager == 1) {
            list.clear();

            list.addAll(beans);

            adapter = new DoctorFamilyAdapter(mActivity, list);
            rlvContent.setAdapter(adapter);

        } else {

            list.addAll(beans);

            adapter.setRefeshData(list);

        }

        // The callback is set again after every page. Because positions index the merged list,
        // rows from every loaded page resolve to their own order.
        adapter.setListDataCallBack(new DoctorFamilyAdapter.ListDataCallBack() {
            @Override
            public void onItemCount(int i) {
                getDocInfo(list.get(i).getDoctorInfoId(), list.get(i).getDocCustomerId(), "yx");

            }

            @Override
            public void onItemBuyFamily(int i) {
                getDocInfo(list.get(i).getDoctorInfoId(), list.get(i).getDocCustomerId(), "buy");

            }
        });

    }

    /**
     * 获取医生信息
     */
    private void getDocInfo(final int docId, final int customerId, final String type) {
        // The doctor id goes in the path, and the stored longitude and latitude are sent as query
        // parameters.
        String url = HttpUtils.HTTPS_URL + "/api/v2/customer/doctors/" + docId
                + "?longitude=" + SPUtil.getLongitude() + "&latitude=" + SPUtil.getLatitude();

        GsonRequest<DocInfoBean> idRequest = new GsonRequest<DocInfoBean>(Request.Method.GET, url, DocInfoBean.class, null,
                new Response.Listener<DocInfoBean>() {
                    @Override
                    public void onResponse(DocInfoBean respons) {
                        dismissLoadDialog();
                        if (respons != null) {
                            if (respons.getErrcode() == 0) {
                                // The type string chosen by the row callback selects the action;
                                // any other value does nothing after a successful response.
                                if (type.equals("yx")) {
                                    IntentConfig.chufang_fuwu = respons.getResult().getPrescriptionPrice();
                                    IntentConfig.jiayi_fuwu = Integer.valueOf(respons.getResult().getFamilyDoctor());
                                    IntentConfig.face_fuwu = Integer.valueOf(respons.getResult().getFaceDiagnosis());
                                    IntentConfig.docID = respons.getResult().getDoctorId();
                                    // The chat account is formed by appending the order's customer
                                    // id to DataCommon.yunXinId.
                                    ChattingUtils.toChatting(mActivity, DataCommon.yunXinId + customerId);
                                } else if (type.equals("buy")) {
                                    DocInfoBean.ResultBean result = respons.getResult();
                                    Intent intent = new Intent(mActivity, DoctorNewsDesActivity.class);
                                    intent.putExtra("type", "doc_info");
                                    IntentConfig.chufang_fuwu = result.getPrescriptionPrice();
                                    IntentConfig.jiayi_fuwu = Integer.valueOf(result.getFamilyDoctor());
                                    IntentConfig.face_fuwu = Integer.valueOf(result.getFaceDiagnosis());
                                    IntentConfig.docID = result.getDoctorId();

                                    intent.putExtra(IntentConfig.DoctorId, result.getDoctorId());
                                    intent.putExtra("chufang_fuwu", result.getPrescriptionPrice());
                                    // These two extras are fixed at 1, while the doctor's own
                                    // values go only into the static IntentConfig fields above.
                                    intent.putExtra("jiayi_fuwu", 1);
                                    intent.putExtra("face_fuwu", 1);
                                    startActivity(intent);
                                }

                            } else if (respons.getErrcode() == 20003) {
                                breakLogin();
                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorMag = error.toString();
                if (errorMag != null && errorMag.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                }

            }
        });

        mQueue.add(idRequest);
    }
}
