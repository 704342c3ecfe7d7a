/*
 * Lets the user pay for a booked service with Alipay, WeChat or their wallet balance, then
 * confirms the payment with the server. On creation it reads the subscription id, doctor id and
 * amount from the intent, starts an asynchronous balance query, and preselects balance payment.
 * The pay button posts an order request whose payType is the selected method, and the reply is
 * routed to the Alipay or WeChat code or, for balance, straight to the confirmation call toSysNet.
 * External payment results arrive as EventBus MessageEvents, which also lead to toSysNet. A
 * success reply shows a dialog that closes the screen.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.dalretia.hospital.people.bean.MessageEvent;
import com.dalretia.hospital.people.bean.PayBean;
import com.dalretia.hospital.people.bean.RechargeRootBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.bean.WalletRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.pay.ALiPay;
import com.dalretia.hospital.people.pay.WeChattingPay;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.Logger;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买服务选支付方式
 */

public class PayServerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.iv_select_ali)
    ImageView ivSelectAli;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.iv_select_wechat)
    ImageView ivSelectWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_select_card)
    ImageView ivSelectCard;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.rl_select_card)
    RelativeLayout rlSelectCard;
    @BindView(R.id.button_pay)
    TextView buttonPay;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge_number)
    TextView tvRechargeNumber;
    @BindView(R.id.bt_pay)
    TextView btPay;
    /**
     * These three values are sent unchanged as the payType form field in getOrderInfo, so changing
     * them changes what the server receives.
     */
    private final int PayAli = 1;
    private final int PayWechat = 2;
    private final int PayBalance = 3;

    private int doctorId;
    /**
     * Starts as PayAli, but initView immediately switches it to PayBalance, so balance is the
     * selection the user first sees.
     */
    private int payMethod = PayAli;
    /**
     * Stays 0 until the balance reply has been parsed, so a balance payment tried before then is
     * refused whenever the amount is above 0.
     */
    private double walletNumber;
    private String orderNoWeChat;
    /**
     * Defaults to 0 when the intent carries no amount.
     */
    private double payNumber;
    private String subId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_server;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initData();
        initView();

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            subId = intent.getStringExtra(IntentConfig.SubId);
            doctorId = intent.getIntExtra(IntentConfig.DoctorId, 0);
            payNumber = intent.getDoubleExtra(IntentConfig.PayNumber, 0);
            // The double is concatenated as-is, so an amount of 50 is shown as "¥50.0" followed by
            // the price unit.
            tvPayAmount.setText("¥" + payNumber + DataCommon.PriceUnit);
            tvRechargeNumber.setText("¥" + payNumber + DataCommon.PriceUnit);
        }

    }

    private void initView() {
        // The query is asynchronous: walletNumber and the balance text are filled in later by
        // managerNumber.
        getWalletNumber();
        btPay.setText("立即支付");
        titleTv.setText("确认支付");
        tvBalance.setText("费用：");
        // This registration is paired with the guarded unregister in onDestroy. onPayMessage is
        // delivered on the main thread, so it may touch views directly.
        EventBus.getDefault().register(this);
        // Runs after EventBus registration and sets both the default method and the matching
        // selection icons.
        initPay(PayBalance);
    }


    @OnClick({R.id.iv_back, R.id.rl_ali, R.id.rl_wechat, R.id.rl_select_card, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ali:
                initPay(PayAli);
                break;
            case R.id.rl_wechat:
                initPay(PayWechat);
                break;
            case R.id.rl_select_card:
                initPay(PayBalance);
                break;
            case R.id.bt_pay:
                // Only balance payment is checked locally. For example, an amount of 120.0 against
                // a balance of 100.0 shows the insufficient-balance toast and sends nothing, while
                // equal values pass because the test is strictly greater-than.
                if (payMethod == PayBalance) {
                    if (payNumber > walletNumber) {
                        ToastUtils.mytoast(PayServerActivity.this, "对不起，您的余额不足");
                    } else {
                        getOrderInfo();
                    }
                } else {
                    getOrderInfo();
                }

                break;
        }
    }

    /**
     * 支付方式的选择
     */
    private void initPay(int payState) {
        // Each branch logs its own analytics event, stores the method and sets exactly one of the
        // three icons to selected. Any other value changes nothing.
        switch (payState) {
            case PayAli:
                MobclickAgent.onEvent(PayServerActivity.this, "Facealipay");
                payMethod = PayAli;
                ivSelectAli.setImageResource(R.drawable.ic_select);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayWechat:
                MobclickAgent.onEvent(PayServerActivity.this, "Facewechetpay");
                payMethod = PayWechat;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_select);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayBalance:
                MobclickAgent.onEvent(PayServerActivity.this, "Facebalancepay");
                payMethod = PayBalance;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_select);

                break;
        }
    }

    /**
     * 获取钱包余额
     */
    private void getWalletNumber() {
        String urlStr = HttpUtils.HTTPS_URL + "/api/pay/balance?customerId=" + SPUtil.getUserId();
        GsonRequest<WalletRootBean> request = new GsonRequest<>(urlStr, WalletRootBean.class, new Response.Listener<WalletRootBean>() {
            @Override
            public void onResponse(WalletRootBean rootBean) {
                if (rootBean != null) {
                    // Error code 0 carries the balance string. Code 20003 goes to the base class's
                    // breakLogin. Any other code, and a null body, leave the balance unchanged
                    // with no message.
                    if (rootBean.getErrcode() == 0) {
                        // 输出余额
                        managerNumber(rootBean.getResult());
                    } else if (rootBean.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog text is chosen by looking for "NoConnectionError" in the error's
                // string form. All other failures get the generic server-error text.
                if (error.toString() != null && error.toString().contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayServerActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayServerActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerNumber(String result) {
        // The text is set before parsing, so the raw server string is shown even if
        // Double.parseDouble then throws on a non-numeric value.
        tvPayCount.setText("当前余额¥" + result + DataCommon.PriceUnit);
        walletNumber = Double.parseDouble(result);
    }

    /**
     * 购买服务，确认支付
     */
    private void getOrderInfo() {
        String urlStr = HttpUtils.HTTPS_URL + "/api/pay/faceDiagnosis";
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", SPUtil.getUserId());
        map.put("subscribeId", subId);
        map.put("doctorId", doctorId);
        // Carries 1, 2 or 3 according to the method selected when the button was pressed.
        map.put("payType", payMethod);
        GsonRequestForm<RechargeRootBean> request = new GsonRequestForm<>(urlStr, map, RechargeRootBean.class, new Response.Listener<RechargeRootBean>() {
            @Override
            public void onResponse(RechargeRootBean rootBean) {
                if (rootBean != null) {
                    Logger.e("tagaaa", "  患者预约面诊支付    " + rootBean.getErrmsg() + "     " + rootBean.getErrcode());
                    if (rootBean.getErrcode() == 0) {
                        // The server reply holds data for every method. Only the field matching
                        // payMethod is used, and for balance payment the balance sign is passed on
                        // as the order number for the confirmation call.
                        PayBean payBean = rootBean.getResult();
                        if (payMethod == PayAli) {
                            ALiPay.toAliPay(PayServerActivity.this, payBean.getAliPaySign());
                        } else if (payMethod == PayWechat) {
                            toWeChat(payBean);
                        } else {
                            toSysNet(payBean.getBalancePaySign());
                        }
                    } else {
                        // A non-zero code shows the server's message and ends the flow without any
                        // payment step.
                        ToastUtils.mytoast(PayServerActivity.this, rootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.toString() != null && error.toString().contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayServerActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayServerActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /*调起微信支付*/
    private void toWeChat(PayBean bean) {
        // The order number is saved here because the WeChat completion event carries only the text
        // "微信". onPayMessage later needs this number to call toSysNet.
        orderNoWeChat = bean.getOrderNo();
        WeChattingPay.setWeChatPay(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // Any message other than "微信" is used directly as the order number for confirmation.
        if (message.equals("微信")) {
            toSysNet(orderNoWeChat);
        } else {
            toSysNet(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister only runs if initView got as far as registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 购买服务支付成功系统回调
     */
    private void toSysNet(String orderNo) {
        // Every payment path ends here: Alipay and WeChat through onPayMessage, and balance
        // directly from getOrderInfo.
        MobclickAgent.onEvent(PayServerActivity.this, "Facepay");
        String urlStr = HttpUtils.HTTPS_URL + "/api/pay/faceCallback";
        Map<String, Object> map = new HashMap<>();
        // The order number is sent as outTradeNo together with the subscription id read from the
        // intent.
        map.put("outTradeNo", orderNo);
        map.put("subscribeId", subId);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(urlStr, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean rootBean) {
                if (rootBean != null) {
                    if (rootBean.getErrcode() == 0) {
                        // The success dialog is the only way this flow finishes the activity. An
                        // error code only shows a toast and leaves the screen open.
                        showTitleDialog();
                    } else {
                        ToastUtils.mytoast(PayServerActivity.this, rootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.toString() != null && error.toString().contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayServerActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayServerActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 支付成功后的弹窗
     */
    private void showTitleDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_submit_patient, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() runs first so the dialog's window exists before its content is replaced with the
        // inflated layout.
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        // This blocks only outside touches. The dialog is still cancelable, so the back key can
        // dismiss it without finishing the activity.
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable built with no color is transparent, so only the inflated layout is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout rl_up = (RelativeLayout) inflate.findViewById(R.id.rl_up_data);
        rl_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing the dialog through this button also finishes the payment screen.
                PayServerActivity.this.finish();
            }
        });
    }
}
