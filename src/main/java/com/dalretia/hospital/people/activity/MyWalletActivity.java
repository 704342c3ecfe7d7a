package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.WalletRootBean;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;

/**
 * 我的钱包：余额，充值、提现后刷新，账单明细
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private static final int RECHARGE = 1;
    private static final int PUT_FORWARD = 2;
    private TextView tvBalance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_tv)).setText("我的钱包");
        tvBalance = (TextView) findViewById(R.id.tv_wallet_balance);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_wallet_recharge).setOnClickListener(this);
        findViewById(R.id.bt_wallet_put_forward).setOnClickListener(this);
        findViewById(R.id.rl_wallet_bill).setOnClickListener(this);
        getBalance();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_wallet_recharge:
                if (!AppHelper.isFastClick()) {
                    startActivityForResult(new Intent(this, RechargeActivity.class), RECHARGE);
                }
                break;
            case R.id.bt_wallet_put_forward:
                if (!AppHelper.isFastClick()) {
                    startActivityForResult(new Intent(this, PutForgetActivity.class), PUT_FORWARD);
                }
                break;
            case R.id.rl_wallet_bill:
                if (!AppHelper.isFastClick()) {
                    startActivity(new Intent(this, BillActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == RECHARGE || requestCode == PUT_FORWARD)) {
            getBalance();
        }
    }

    private void getBalance() {
        String url = HttpUtils.HTTPS_URL + HttpListManager.MyWalletNumber + "?customerId=" + SPUtil.getUserId();
        GsonRequest<WalletRootBean> request = new GsonRequest<>(url, WalletRootBean.class,
                new Response.Listener<WalletRootBean>() {
                    @Override
                    public void onResponse(WalletRootBean bean) {
                        if (bean == null) return;
                        if (bean.getErrcode() == 0) {
                            tvBalance.setText(bean.getResult());
                        } else if (bean.getErrcode() == 20003) {
                            breakLogin();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.netError(MyWalletActivity.this, error);
            }
        });
        mQueue.add(request);
    }
}
