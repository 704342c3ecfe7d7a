/*
 * Shows the current user's bills. Once the view is created, the status bar is switched to light
 * mode, the title is set, and a Volley request is queued for the checks of the user id held in
 * SPUtil. On success the result list goes to managerData, which fills the recycler view through a
 * BillAdapter. A network failure shows a dialog instead, and the back button only finishes the
 * activity.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.BillAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.BillBean;
import com.dalretia.hospital.people.bean.BillRootBean;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * @Description: 账单
 */

public class BillActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    /**
     * This is the shared recycler layout, so it must contain iv_back, title_tv and rlv_content for
     * the binding to succeed.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_base;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    /**
     * Runs after the views are bound, so titleTv is usable here; the request is sent last, and
     * again each time the view is created.
     */
    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText(this.getResources().getString(R.string.str_bill));
        getBillList();
    }

    /**
     * Both listeners close the loading dialog first, so it is dismissed on success, on a null body
     * and on failure alike.
     */
    private void getBillList() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/pay/checks?" +
                "customerId=" + SPUtil.getUserId();
        GsonRequest request = new GsonRequest(url, BillRootBean.class, new Response.Listener<BillRootBean>() {
            @Override
            public void onResponse(BillRootBean response) {
                dismissLoadDialog();
                // A null body ends here; any other nonzero errcode leaves the list empty with no
                // message shown.
                if (response == null) return;
                // Only errcode 0 fills the list, and 20003 hands control to breakLogin.
                if (response.getErrcode()==0){
                    managerData(response.getResult());
                }else if (response.getErrcode()==20003){
                    breakLogin();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // The failure is classed by its text: a description containing NoConnectionError
                // gets the no-connection message, and any other failure gets the server-error
                // message, both under the same dialog title.
                String errorDes = error.toString();
                if (errorDes != null && errorDes.contains("NoConnectionError")) {
                    DialogUtil.showDialog(BillActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(BillActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }


    /**
     * A null list leaves the recycler without an adapter. An empty list attaches an adapter with
     * no rows. Each call builds a fresh layout manager and adapter.
     */
    private void managerData(List<BillBean> data) {
        if (data==null)return;
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        BillAdapter billAdapter = new BillAdapter(this,data);
        rlvContent.setAdapter(billAdapter);
    }


    /**
     * The only bound click is the back arrow, which closes this screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {

        finish();
    }
}
