/*
 * Shows the signed-in user's prescription orders as a paged list and sends a tapped order either
 * to a prescription screen or, after a doctor lookup, to a chat. initView sets pager to 1 and
 * requests the first page, and each load-more raises pager and requests the next page through
 * initData. A response with code 0 goes to managerData, which fills list and the adapter. pager
 * holds the last page requested and is stepped back when a later page fails. getDocInfo writes the
 * doctor's details into static IntentConfig fields before it opens the chat.
 */
package com.dalretia.hospital.people.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.PrescriptionActivity;
import com.dalretia.hospital.people.adapter.MyPrescribeAdapter;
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

public class FollowDoctorFragment extends BaseFragment {
    /**
     * Last page requested, starting at 1. managerData reads this field, not the page the response
     * belongs to, to choose between replacing and appending rows.
     */
    private int pager = 1;
    @BindView(R.id.rlv_doctor_follow)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.ll_no_doctor)
    RelativeLayout llNoDoctor;

    Unbinder unbinder;
    /**
     * Rows of every page loaded so far, in page order. It is created once in the constructor and
     * passed to the adapter, so click positions index straight into it.
     */
    private List<MyDoctorRootBean.ResultBean.ListBean> list;
    private MyPrescribeAdapter adapter;

    public FollowDoctorFragment(){
        list = new ArrayList<>();
    }
    /**
     * Builds the fragment with an empty arguments bundle; nothing here reads arguments back.
     */
    public static FollowDoctorFragment newInstance() {

        Bundle args = new Bundle();

        FollowDoctorFragment fragment = new FollowDoctorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Pull-to-refresh and load-more both start off. managerData turns load-more on only when a
        // page reports hasNext above 0.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);

        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Has no body, since pull refresh is disabled above.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: after page 2 has loaded, pager becomes 3 and page 3 is requested; if
                // that request fails, the callbacks set pager back to 2.
                pager++;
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
     * Requests one page of prescription orders for the user id held by SPUtil, with a loading
     * dialog shown until either callback runs. page is final so each callback knows which page it
     * answers.
     */
    private void initData(final int page) {
        showLoadDialog();

        String reqUrl = HttpUtils.HTTPS_URL + "/api/v3/patient/myPrescriptionOrders/?page=" + page + "&customerId="+ SPUtil.getUserId();
        GsonRequest<MyDoctorRootBean> goodsGsonRequest = new GsonRequest<MyDoctorRootBean>(Request.Method.GET, reqUrl, MyDoctorRootBean.class, null, new Response.Listener<MyDoctorRootBean>() {
            @Override
            public void onResponse(MyDoctorRootBean response) {
                dismissLoadDialog();
                // Only codes 0, SysEmpty (on page 1) and 20003 change the screen. Any other code, or
                // a null response, ends the load-more and steps a later page back.
                if (null != response) {
                    if (response.getErrcode() == 0) {
                        llNoDoctor.setVisibility(View.GONE);
                        managerData(response.getResult());
                        return;
                    }else if (response.getErrcode() == DataCommon.SysEmpty && page == 1) {
                        llNoDoctor.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    }else if(response.getErrcode() == 20003){
                        breakLogin();
                    }

                }
                rlvContent.setPullLoadMoreCompleted();
                // A failed later page moves pager to one below it, so the next load-more requests
                // that same page again. Page 1 is never rolled back.
                if (page > 1) pager = page - 1;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                if (page > 1) pager = page - 1;
                // The error's text is checked for NoConnectionError to pick which of two toast
                // messages is shown.
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity,"\u63d0\u793a\uff1a\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                } else {
                    ToastUtils.mytoast(mActivity,"\u63d0\u793a\uff1a\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25");
                }
            }
        });
        mQueue.add(goodsGsonRequest);
    }

    /**
     * Applies one page of results. It switches load-more on or off from hasNext, then replaces
     * list on page 1 or appends to it on later pages. The spinner is closed first, so every exit
     * path leaves the list idle.
     */
    private void managerData(MyDoctorRootBean.ResultBean result) {
        rlvContent.setPullLoadMoreCompleted();
        // A null result hides the list and shows the empty view, whatever the page.
        if(result == null){
            llNoDoctor.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        if(result.getHasNext() > 0){
            rlvContent.setPushRefreshEnable(true);
        }else{
            rlvContent.setPushRefreshEnable(false);
        }
        List<MyDoctorRootBean.ResultBean.ListBean> docList = result.getList();
        // A null list returns here. An empty list that is not null shows the empty view when no
        // rows are loaded yet and then still falls through to the code below.
        if(docList == null || docList.size() == 0){
            if (pager == 1 || list.isEmpty()) {
                llNoDoctor.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            if (docList == null) return;
        }
        // Page 1 builds a fresh adapter over list. Later pages reuse the existing adapter, so page
        // 1 must have been applied first.
        if(pager == 1){
            list.clear();
            list.addAll(docList);
            adapter = new MyPrescribeAdapter(mActivity,list);
            rlvContent.setAdapter(adapter);
        }else{
            list.addAll(docList);
            adapter.setRefeshData(list);
        }
        // The click callback is registered again after every page. The position it receives is
        // used as an index into list.
        adapter.jump(new CallBackSysmptomCount() {
            @Override
            public void onItemCount(int position) {
                // States 0 and 2 open PrescriptionActivity with the order's old pay record id. Any
                // other state looks the doctor up first and then opens a chat.
                if((list.get(position).getPrescriptionState()==0)||(list.get(position).getPrescriptionState()==2)){
                    Intent intent = new Intent(mActivity, PrescriptionActivity.class);
                    intent.putExtra(IntentConfig.CaseManager,list.get(position).getOldPayRecordId());
                    mActivity.startActivity(intent);
                }else{
                    //检查医生信息
                    getDocInfo(list.get(position).getDoctorId(),list.get(position).getDocCustomerId());
                }
            }
        });
    }
    /**
     * did selects the doctor in the lookup URL, which also carries the stored longitude and
     * latitude. id is the doctor's customer id and is used only to build the chat account passed
     * to ChattingUtils.toChatting.
     */
    private void getDocInfo(int did,final int id) {
        showLoadDialog();
        String reqUrl = HttpUtils.HTTPS_URL + "/api/v2/customer/doctors/" + did+"?longitude="+SPUtil.getLongitude()+"&latitude="+SPUtil.getLatitude();
        GsonRequest<DocInfoBean> goodsGsonRequest = new GsonRequest<DocInfoBean>(Request.Method.GET, reqUrl, DocInfoBean.class, null, new Response.Listener<DocInfoBean>() {
            @Override
            public void onResponse(DocInfoBean response) {
                dismissLoadDialog();
                if (null != response) {
                    if (response.getErrcode() == 0) {
                        // These static IntentConfig fields are set before the chat opens, so code
                        // that reads them later sees this doctor's price, the two values converted
                        // with Integer.valueOf, and the doctor id.
                        IntentConfig.chufang_fuwu=response.getResult().getPrescriptionPrice();
                        IntentConfig.jiayi_fuwu=Integer.valueOf(response.getResult().getFamilyDoctor());
                        IntentConfig.face_fuwu=Integer.valueOf(response.getResult().getFaceDiagnosis());
                        IntentConfig.docID=response.getResult().getDoctorId();
                        ChattingUtils.toChatting(mActivity,DataCommon.yunXinId+id);
                    }else if(response.getErrcode() == 20003){
                        breakLogin();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity,"\u63d0\u793a\uff1a\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                } else {
                    ToastUtils.mytoast(mActivity,"\u63d0\u793a\uff1a\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25");
                }
            }
        });
        mQueue.add(goodsGsonRequest);
    }
    @Override
    protected int initLayoutId() {
        // Layout that holds rlv_doctor_follow and ll_no_doctor, the views bound above.
        return R.layout.fragment_follow_doctor;
    }
}
