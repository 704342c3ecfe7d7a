/*
 * Shows the signed-in user's orders from the myFaceOrders endpoint as a paged list. Tapping an
 * order either opens payment when its state is 0 or loads the doctor's details and opens a chat.
 * initView turns off pull-to-refresh, so rows are only added by load-more, which raises the pager
 * field and calls initData. Successful results go to managerData, which fills or extends the list
 * and registers the tap callback. getDocInfo writes the doctor's service values and id into static
 * IntentConfig fields, then starts the chat with an account id built from the doctor's customer
 * id.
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
import com.dalretia.hospital.people.activity.PayNewsActivity;
import com.dalretia.hospital.people.adapter.DoctorPayAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.DocInfoBean;
import com.dalretia.hospital.people.bean.MyDoctorRootBean;
import com.dalretia.hospital.people.chatting.utils.ChattingUtils;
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

public class PayDoctorFragment extends BaseFragment {

    @BindView(R.id.rlv_doctor_pay)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.ll_no_doctor)
    RelativeLayout llNoDoctor;
    private DoctorPayAdapter adapter;
    /**
     * Holds 0 until initView sets it to 1; load-more raises it before each fetch, and the failure
     * paths lower it.
     */
    private int pager;
    private List<MyDoctorRootBean.ResultBean.ListBean> list = new ArrayList<>();

    public static PayDoctorFragment newInstance() {
        Bundle args = new Bundle();

        PayDoctorFragment fragment = new PayDoctorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_pay_doctor;
    }

    @Override
    protected void initView() {

        rlvContent.setLinearLayout();
        // Pull-to-refresh is off, so rows change only through load-more or when initView runs
        // again.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Left empty because the refresh gesture is turned off above.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pager++;
                initData(pager);
            }
        });
        // Reset to 1 before the first fetch, including when the view is created again.
        pager = 1;

        initData(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData(int page) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/myFaceOrders/?page=" + page
                + "&customerId=" + SPUtil.getUserId();
        GsonRequest<MyDoctorRootBean> register = new GsonRequest<MyDoctorRootBean>(Request.Method.GET, url, MyDoctorRootBean.class, null,
                new Response.Listener<MyDoctorRootBean>() {
                    @Override
                    public void onResponse(MyDoctorRootBean allStatuses) {
                        dismissLoadDialog();
                        // A null body only closes the dialog: the pull is not completed and pager
                        // keeps its value.
                        if (allStatuses != null) {
                            // On page 1 any non-zero errcode, not just an empty result, hides the
                            // list and shows the empty view; a later page keeps its rows.
                            if (allStatuses.getErrcode() == 0) {
                                llNoDoctor.setVisibility(View.GONE);
                                managerData(allStatuses.getResult());
                            } else {
                                rlvContent.setPullLoadMoreCompleted();
                                // Reads the pager field: a rejected page 1 hides the list, and a
                                // rejected page 2 lowers pager back to 1.
                                if (pager == 1) {
                                    llNoDoctor.setVisibility(View.VISIBLE);
                                    rlvContent.setVisibility(View.GONE);
                                } else {
                                    pager--;
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // Lowers the field, never below 1, so the next load-more asks for the failed page
                // again.
                if (pager > 1) {
                    pager--;
                }
                String err = arg0.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(register);

    }


    private void managerData(MyDoctorRootBean.ResultBean allStatuses) {
        rlvContent.setPullLoadMoreCompleted();
        // A null result shows the empty view and leaves the rows and adapter untouched.
        if (allStatuses == null) {
            llNoDoctor.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        } else {
            // hasNext greater than 0 turns load-more on; 0 or a negative value turns it off.
            if (allStatuses.getHasNext() > 0) {
                rlvContent.setPushRefreshEnable(true);
            } else {
                rlvContent.setPushRefreshEnable(false);
            }
        }

        List<MyDoctorRootBean.ResultBean.ListBean> data = allStatuses.getList();
        // On page 1 an empty or null list shows the empty view; an empty non-null one still falls
        // through, which clears the list and installs an empty adapter. A later empty page keeps
        // the rows.
        if (data == null || data.size() == 0) {
            if (pager == 1) {
                llNoDoctor.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            if (data == null) {
                return;
            }
        }
        // Branches on the pager field: page 1 replaces the rows and builds a new adapter, and
        // later pages append through setRefeshData.
        if (pager == 1) {
            list.clear();
            list.addAll(data);
            adapter = new DoctorPayAdapter(mActivity, list);
            rlvContent.setAdapter(adapter);
        } else {
            list.addAll(data);
            adapter.setRefeshData(list);
        }
        // Registered again after every page; it reads list at tap time, so a position maps to the
        // accumulated rows.
        adapter.jump(new CallBackSysmptomCount() {
            @Override
            public void onItemCount(int position) {
                int state = list.get(position).getState();
                // State 0 opens payment; any other state fetches the doctor's details and then
                // opens a chat.
                if (state == 0) {
                    Intent intent = new Intent(mActivity, PayNewsActivity.class);
                    intent.putExtra(IntentConfig.OrdeNumber, list.get(position).getOrderNo());
                    // The State extra is always DataCommon.ArticlePay, not the row's own state.
                    intent.putExtra(IntentConfig.State, DataCommon.ArticlePay);
                    intent.putExtra(IntentConfig.SubId, list.get(position).getSubscribeId());
                    intent.putExtra(IntentConfig.PayNumber, list.get(position).getAmount());
                    startActivity(intent);
                } else {
                    getDocInfo(list.get(position).getDoctorInfoId(), list.get(position).getDocCustomerId());
                }
            }
        });
    }

    /**
     * Shows no loading dialog of its own, though both callbacks call dismissLoadDialog.
     */
    private void getDocInfo(int ID, int docCustomerId) {
        String url = HttpUtils.HTTPS_URL + "/api/v2/customer/doctors/" + ID
                + "?longitude=" + SPUtil.getLongitude()
                + "&latitude=" + SPUtil.getLatitude();
        GsonRequest<DocInfoBean> docInfo = new GsonRequest<DocInfoBean>(Request.Method.GET, url, DocInfoBean.class, null,
                new Response.Listener<DocInfoBean>() {
                    @Override
                    public void onResponse(DocInfoBean allStatuses) {
                        dismissLoadDialog();
                        if (allStatuses != null) {
                            if (allStatuses.getErrcode() == 0) {
                                DocInfoBean.ResultBean docresult = allStatuses.getResult();
                                // These are static fields, so each tap overwrites the values set
                                // by the previous one.
                                IntentConfig.chufang_fuwu = docresult.getPrescriptionPrice();
                                IntentConfig.jiayi_fuwu = Integer.valueOf(docresult.getFamilyDoctor());
                                IntentConfig.face_fuwu = Integer.valueOf(docresult.getFaceDiagnosis());
                                IntentConfig.docID = docresult.getDoctorId();
                                // The chat account id is DataCommon.yunXinId followed by the
                                // doctor's customer id as text.
                                String accid = DataCommon.yunXinId + docCustomerId;
                                ChattingUtils.toChatting(mActivity, accid);
                            } else if (allStatuses.getErrcode() == 20003) {
                                breakLogin();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoadDialog();
                // Same rule as the list request: NoConnectionError in the error text picks the
                // network toast, and anything else picks the server toast.
                String err = arg0.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(docInfo);
    }
}
