/*
 * Runs the payment screen for a voice or video consultation. The price comes from the launching
 * intent, and the user's wallet balance is loaded from the server. Once the user confirms in a
 * dialog, the screen creates an order and then reports the balance payment to the server. Control
 * runs initView into getWalletNumber, and on the pay button onViewClicked, affirmPay,
 * getOrderInfo, toSysNet and toSelect; each network step starts only from the previous step's
 * success callback. The steps share state through fields: price and walletNumber gate the pay
 * button, from picks both the labels and the order URL, and yunXinId travels with the server's
 * sign to PatientSelectActivity.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PayBean;
import com.dalretia.hospital.people.bean.RechargeRootBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.bean.WalletRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class VideoPayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.rl_select_card)
    RelativeLayout rlSelectCard;
    @BindView(R.id.bt_pay)
    TextView btPay;

    @BindView(R.id.iv_chatting)
    ImageView ivChatting;
    @BindView(R.id.tv_chatting)
    TextView tvChatting;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;


    @BindView(R.id.tv_recharge_number)
    TextView tvRechargeNumber;

    @BindView(R.id.iv_select_card)
    ImageView ivSelectCard;

    @BindView(R.id.tv_balance)
    TextView tvBalance;


    @BindView(R.id.button_pay)
    TextView buttonPay;


    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.pay_title)
    TextView payTitle;
    /**
     * Doctor id taken from the intent. It is sent as doctorId when the order is created, and
     * forwarded with the DataCommon.yunXinId prefix.
     */
    private String yunXinId;
    private int state;
    private String from;
    /**
     * Comes from the intent and is 0 when the extra is missing.
     */
    private double price;
    /**
     * Stays 0 until the balance response arrives. A pay tap before then, with any price above 0,
     * reports an insufficient balance.
     */
    private double walletNumber;
    private String url;
    private int hotNewId;
    private String referralId;

    private String ordeNumber;
    /**
     * Payment method codes. The chosen one is sent as the "type" field of the order request.
     */
    private final int PayAli = 1;
    private final int PayWechat = 2;
    private final int PayBalance = 3;
    /**
     * Starts as PayAli, but initView switches it to PayBalance, the only value initPay ever
     * assigns.
     */
    private int payMethod = PayAli;
    /**
     * Created on the first confirmation and reused on later taps; the content layout is inflated
     * fresh each time.
     */
    private AlertDialog alertDialog;
    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_video;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }


    private void initView() {
        // Runs first, so the balance request is already in flight while the labels and intent
        // values are set.
        getWalletNumber();
        titleTv.setText(getResources().getString(R.string.select_pay));
        payTitle.setText(getResources().getString(R.string.line_inquiry));
        tvBalance.setText("支付金额：");
        btPay.setText("支付");
        yunXinId = getIntent().getStringExtra(IntentConfig.DoctorYunXinId);
        price = getIntent().getDoubleExtra(IntentConfig.Price, 0);
        from = getIntent().getStringExtra(IntentConfig.From);
        referralId = getIntent().getStringExtra(IntentConfig.ReferralId);
        ordeNumber = getIntent().getStringExtra(IntentConfig.OrdeNumber);
        // Concatenating a double prints its Java string form. A price of 30 shows as "30.0"
        // followed by the unit, and 12.5 shows as "12.5" plus the unit.
        tvPayAmount.setText(price + DataCommon.PriceUnit);
        tvRechargeNumber.setText(price + DataCommon.PriceUnit);
        initPay(PayBalance);
        // The equals call is made on the literal, so a null from is safe. If from is neither
        // "voice" nor "video", the title keeps the line_inquiry string and the icon is not
        // changed.
        if ("voice".equals(from)) {
            payTitle.setText("语音问诊");
            tvChatting.setText("语音问诊");
            ivChatting.setImageResource(R.drawable.icon_pay_voice);

        } else if ("video".equals(from)) {
            payTitle.setText("视频问诊");
            tvChatting.setText("视频问诊");
            ivChatting.setImageResource(R.drawable.icon_pay_video);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_select_card, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_card:
                // Tapping the card row can only reselect the balance method, because initPay
                // reacts to no other type.
                initPay(PayBalance);
                break;
            case R.id.bt_pay:
                if (payMethod == PayBalance) {
                    // Only the balance method is checked against the wallet. With price 50.0 and a
                    // balance of 49.99 the user sees a toast; an equal balance passes on to
                    // confirmation.
                    if (price > walletNumber) {
                        ToastUtils.mytoast(this, "对不起，您的余额不足");
                    } else {
                        affirmPay();
                    }
                } else {
                    affirmPay();
                }
                break;
        }
    }

    /**
     * Shows a confirmation dialog; only its OK button moves on to creating the order.
     */
    private void affirmPay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.alert_update, null);
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
        }
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        alertDialog.show();
        alertDialog.getWindow().setContentView(layout);
        alertDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so the custom layout shows without the
        // dialog's default background.
        Drawable drawable = new ColorDrawable();
        alertDialog.getWindow().setBackgroundDrawable(drawable);
        update_dialog_cancel = (RelativeLayout) layout.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) layout.findViewById(R.id.update_dialog_ok);
        TextView update_diglog_data = (TextView) layout.findViewById(R.id.update_diglog_data);
        TextView tv_updata = (TextView) layout.findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) layout.findViewById(R.id.update_dialog_info);
        update_diglog_data.setText("温馨提示");
        tv_updata.setText("去支付");
        update_dialog_info.setText("是否确认支付？");

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The dialog is dismissed before the order request starts, so it cannot be confirmed twice
        // while the request runs.
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                getOrderInfo();
            }
        });
    }

    /**
     * Handles only PayBalance: it logs an analytics event, records the method and marks the card
     * row selected. Any other type changes nothing.
     */
    private void initPay(int type) {
        if (type == PayBalance) {
            MobclickAgent.onEvent(this, "Askbalancepay");
            payMethod = PayBalance;
            ivSelectCard.setImageResource(R.drawable.ic_select);
        }
    }

    /**
     * 获取用户余额接口
     */
    private void getWalletNumber() {
        // The user id goes in the query string of a GET request.
        String balanceUrl = HttpUtils.HTTPS_URL + "/api/pay/balance" + "?customerId=" + SPUtil.getUserId();
        GsonRequest<WalletRootBean> request = new GsonRequest<>(balanceUrl, WalletRootBean.class, new Response.Listener<WalletRootBean>() {
            @Override
            public void onResponse(WalletRootBean response) {
                // A null body and any errcode not listed here are ignored silently. Code 0 updates
                // the balance, NotEnough shows a toast, and 20003 calls breakLogin.
                if (null != response) {
                    if (response.getErrcode() == 0) {
                        managerNumber(response.getResult());
                    } else if (response.getErrcode() == DataCommon.NotEnough) {
                        ToastUtils.mytoast(VideoPayActivity.this, "对不起，您的余额不足");
                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Connection failures are told apart from other errors by the error's string form,
                // which contains the Volley class name NoConnectionError.
                String errorMsg = error.toString();
                if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(VideoPayActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(VideoPayActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Shows the raw balance string, then parses it. A non-numeric string makes parseDouble throw,
     * leaving the text shown but walletNumber unchanged.
     */
    private void managerNumber(String balance) {
        tvPayCount.setText(balance + DataCommon.PriceUnit);
        walletNumber = Double.parseDouble(balance);
    }

    /**
     * 创建问诊订单
     */
    private void getOrderInfo() {
        // The load dialog is dismissed in both the success and the error callback, so it never
        // stays open after the request ends.
        showLoadDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        // Picks the endpoint by consultation type. url is a field, so it keeps its last value if
        // from matches neither.
        if ("voice".equals(from)) {
            url = HttpUtils.HTTPS_URL + HttpListManager.PayVoice;
        } else if ("video".equals(from)) {
            url = HttpUtils.HTTPS_URL + HttpListManager.PayVideo;
        }
        map.put("customerId", SPUtil.getUserId());
        map.put("doctorId", yunXinId);
        // With the balance method in force this sends 3.
        map.put("type", payMethod);
        GsonRequestForm<RechargeRootBean> request = new GsonRequestForm<>(url, map, RechargeRootBean.class, new Response.Listener<RechargeRootBean>() {
            @Override
            public void onResponse(RechargeRootBean response) {
                dismissLoadDialog();
                if (null != response) {
                    if (response.getErrcode() == 0) {
                        PayBean payBean = response.getResult();
                        // The sign returned for the order becomes outTradeNo in the callback, and
                        // later the order number passed on.
                        toSysNet(payBean.getBalancePaySign());
                    } else {
                        ToastUtils.mytoast(VideoPayActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorMsg = error.toString();
                if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(VideoPayActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(VideoPayActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 余额支付回调
     */
    private void toSysNet(final String resultInfo) {
        // Reports the balance payment to the server's payment callback; on success it continues to
        // patient selection.
        MobclickAgent.onEvent(VideoPayActivity.this, "Askpay");
        showLoadDialog();
        String callbackUrl = HttpUtils.HTTPS_URL + "/api/pay/callback/android";
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo", resultInfo);
        map.put("patientId", 0);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(callbackUrl, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                dismissLoadDialog();
                if (null != response) {
                    if (response.getErrcode() == 0) {
                        toSelect(resultInfo);
                    } else if (response.getErrcode() == DataCommon.SysAgain) {
                        ToastUtils.mytoast(VideoPayActivity.this, "您已购买，请勿重复操作");
                        finish();
                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    } else {
                        ToastUtils.mytoast(VideoPayActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorMsg = error.toString();
                if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(VideoPayActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(VideoPayActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Opens patient selection for the paid order. Calling finish keeps Back from returning to this
     * payment screen.
     */
    private void toSelect(String resultInfo) {
        ToastUtils.mytoast(this, "支付成功");
        Intent intent = new Intent(this, PatientSelectActivity.class);
        Bundle bundle = new Bundle();
        // The receiving screen gets the doctor id with the DataCommon.yunXinId prefix, not the raw
        // intent value.
        bundle.putString(IntentConfig.DoctorYunXinId, DataCommon.yunXinId + yunXinId);
        bundle.putString(IntentConfig.OrdeNumber, resultInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
