/*
 * Shows a pickup QR image for one order. When the screen is created, it reads the order number
 * from the Intent, POSTs it as "preCode" to SelfStoreUrl, and on errcode 0 loads the image at
 * PIC_ADRESS plus the returned result into ivQrCode with Glide. A non-zero errcode toasts the
 * server's message, and a network failure shows a dialog. Only one request is made, when the
 * screen opens.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.SelfStoreRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class SelfStoreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_store;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Sets the screen's title text.
        titleTv.setText("到店自取");
        // The extra is not checked here; its value goes straight into the request map.
        String orderNumber = getIntent().getStringExtra(IntentConfig.OrdeNumber);
        getQrCode(orderNumber);
    }

    private void getQrCode(String orderNumber) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.SelfStoreUrl;
        Map<String, String> map = new HashMap<>();
        // The map is passed to GsonRequest as its fourth argument, where the search screens pass
        // null.
        map.put("preCode", orderNumber);
        GsonRequest<SelfStoreRootBean> request = new GsonRequest<>(Request.Method.POST, url, SelfStoreRootBean.class, map, new Response.Listener<SelfStoreRootBean>() {
            @Override
            public void onResponse(SelfStoreRootBean response) {
                // A null response does nothing, so the QR view stays empty.
                if (response != null) {
                    int errorCode = response.getErrcode();
                    String errorMsg = response.getErrmsg();
                    if (errorCode == 0) {
                        // The result is a relative path joined to PIC_ADRESS to form the image
                        // URL.
                        Glide.with(SelfStoreActivity.this).load(HttpUtils.PIC_ADRESS + response.getResult()).into(ivQrCode);
                    } else {
                        // A non-zero errcode shows the server's errmsg as a toast.
                        ToastUtils.mytoast(SelfStoreActivity.this, errorMsg);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is classified by the "NoConnectionError" substring; any other failure
                // gets the server-error dialog.
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SelfStoreActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SelfStoreActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back view is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
