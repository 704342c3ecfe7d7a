/*
 * Screen that pays one fixed price by one of three methods: the PayAli, PayWechat or PayBalance
 * path. On open it reads the price and order details from the intent, loads the wallet balance and
 * preselects PayAli. A pay click passes a balance check and a confirm dialog, then getOrderInfo
 * asks the server for a payment order and either hands it to a payment helper or, for the balance
 * path, reports it straight away. Helper results come back through EventBus to onPayMessage. From
 * there toSysNet reports the trade to the server and toSelect closes the screen or opens
 * PatientSelectActivity.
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
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrePayActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge_number)
    TextView tvRechargeNumber;
    @BindView(R.id.bt_pay)
    TextView btPay;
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
    @BindView(R.id.pay_title)
    TextView payTitle;
    /**
     * Comes from the intent extra and is 0 when the extra is missing; shown on screen and compared
     * against walletNumber.
     */
    private double price;
    private String yunXinId;
    /**
     * Chooses the order endpoint in getOrderInfo and where toSelect goes after success.
     */
    private String from;
    private String url;
    /**
     * Stays 0 until the balance response reaches managerNumber.
     */
    private double walletNumber;
    private String referralId;
    private String ordeNumber;
    /**
     * Filled by toWeChat and read back in onPayMessage.
     */
    private String orderNoWeChat;
    private int hotNewId;

    private final int PayAli = 1;
    private final int PayWechat = 2;
    private final int PayBalance = 3;
    /**
     * The int value itself is sent as the "type" form field, so PayAli, PayWechat and PayBalance
     * also act as server codes 1, 2 and 3.
     */
    private int payMethod = PayAli;
    @BindView(R.id.button_pay)
    TextView buttonPay;
    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;
    private AlertDialog alertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    @Override
    public void createView(View view, Bundle mSavedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registration is needed so that onPayMessage receives the pay-result messages. onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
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
        // The double is concatenated as is, so a price of 30 shows as "¥30.0元".
        tvPayAmount.setText("¥" + price + "元");
        tvRechargeNumber.setText("¥" + price + "元");
        // Sets the default selection, which also logs the "Askalipay" analytics event on every
        // open.
        initPay(PayAli);
    }

    @OnClick({R.id.bt_pay, R.id.iv_back, R.id.rl_ali, R.id.rl_wechat, R.id.rl_select_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                // Only the balance method is checked on the device. Because walletNumber is 0
                // until the balance request answers, any positive price is refused here before
                // then.
                if (payMethod == PayBalance) {
                    if (price > walletNumber) {
                        ToastUtils.mytoast(this, "对不起，您的余额不足");
                        return;
                    } else {
                        affirmPay();
                    }
                } else {
                    affirmPay();
                }
                break;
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
        }
    }

    private void affirmPay() {
        // A fresh view is inflated on each call, while the dialog object is created once and
        // reused. The cancel/ok fields and their listeners therefore always point at the latest
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_update, null);
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
        }
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        update_dialog_cancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        TextView diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView updata = (TextView) view.findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        diglog_data.setText("温馨提示");
        updata.setText("去支付");
        update_dialog_info.setText("是否确认支付？");
        //点击取消按钮事件
        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        //点击确认按钮事件
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The order request starts only after the user confirms; cancelling just closes
                // the dialog.
                getOrderInfo();
            }
        });
    }

    /**
     * Sets payMethod, logs one analytics event per choice and switches the three tick images so
     * exactly one shows ic_select. Any other flag changes nothing.
     */
    private void initPay(int flag) {
        switch (flag) {
            case PayAli:
                MobclickAgent.onEvent(this, "Askalipay");
                payMethod = PayAli;
                ivSelectAli.setImageResource(R.drawable.ic_select);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayWechat:
                MobclickAgent.onEvent(this, "Askwechetpay");
                payMethod = PayWechat;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_select);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayBalance:
                MobclickAgent.onEvent(this, "Askbalancepay");
                payMethod = PayBalance;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_select);
                break;
        }
    }

    private void getWalletNumber() {
        // The customer comes from SPUtil.getUserId(), the same id later sent as customerId.
        String url = HttpUtils.HTTPS_URL + "/api/pay/balance?customerId=" + SPUtil.getUserId();
        GsonRequest<WalletRootBean> request = new GsonRequest<>(url, WalletRootBean.class, new Response.Listener<WalletRootBean>() {
            @Override
            public void onResponse(WalletRootBean bean) {
                if (bean != null) {
                    if (bean.getErrcode() == 0) {
                        // Errcode 0 carries the balance as a string. DataCommon.NotEnough only
                        // shows a toast, and 20003 calls breakLogin. Any other code and a null
                        // bean are ignored.
                        managerNumber(bean.getResult());
                    } else if (bean.getErrcode() == DataCommon.NotEnough) {
                        ToastUtils.mytoast(PrePayActivity.this, "对不起，您的余额不足");
                    } else if (bean.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String error = volleyError.toString();
                // Throwable.toString() starts with the class name, so a Volley NoConnectionError
                // is found by its text. Every other failure shows the server-error dialog.
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PrePayActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PrePayActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerNumber(String number) {
        tvPayCount.setText("账户余额:¥" + number + "元");
        // Parsing happens after the text is set, so the label always shows the server string. For
        // example, "12.5" displays "账户余额:¥12.5元" and stores 12.5.
        walletNumber = Double.parseDouble(number);
    }


    private void getOrderInfo() {
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        // Referral sends referralId and OrderLine sends orderNo, each to its own endpoint. Any
        // other from value, including null, uses the consultation endpoint with neither field.
        if (DataCommon.Referral.equals(from)) {
            url = HttpUtils.HTTPS_URL + "/api/pay/referral/android";
            params.put("referralId", referralId);
        } else if (DataCommon.OrderLine.equals(from)) {
            url = HttpUtils.HTTPS_URL + "/api/pay/payFaceByOrderNo";
            params.put("orderNo", ordeNumber);
        } else {
            url = HttpUtils.HTTPS_URL + "/api/pay/consultation/android";
        }
        params.put("customerId", SPUtil.getUserId());
        params.put("doctorId", yunXinId);
        // customerId, doctorId and type are added for every endpoint.
        params.put("type", payMethod);
        GsonRequestForm<RechargeRootBean> requestForm = new GsonRequestForm<>(url, params, RechargeRootBean.class,
                new Response.Listener<RechargeRootBean>() {
                    @Override
                    public void onResponse(RechargeRootBean bean) {
                        // The loading dialog is closed before branching, so it is also gone when a
                        // payment helper takes over or an error toast shows.
                        dismissLoadDialog();
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                PayBean payBean = bean.getResult();
                                // payMethod is read when the response arrives. If it is neither
                                // PayAli nor PayWechat, the order is paid from the balance: its
                                // balance sign goes straight to toSysNet, with no payment helper
                                // or EventBus round trip.
                                if (payMethod == PayAli) {
                                    ALiPay.toAliPay(PrePayActivity.this, payBean.getAliPaySign());
                                } else if (payMethod == PayWechat) {
                                    toWeChat(payBean);
                                } else {
                                    toSysNet(payBean.getBalancePaySign());
                                }
                            } else {
                                ToastUtils.mytoast(PrePayActivity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PrePayActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PrePayActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requestForm);
    }

    private void toWeChat(PayBean bean) {
        // Kept because a WeChat completion arrives in onPayMessage only as the marker "微信",
        // without the order number.
        orderNoWeChat = bean.getOrderNo();
        WeChattingPay.setWeChatPay(bean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMessage(MessageEvent event) {
        String message = event.getMessage();
        // Any other message is taken to be the trade number itself and is reported unchanged.
        if (message.equals("微信")) {
            toSysNet(orderNoWeChat);
        } else {
            toSysNet(message);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so onDestroy does not call unregister when this activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reports a finished payment under outTradeNo, with patientId fixed at 0. On success the same
     * string is passed on to toSelect as the order number.
     */
    private void toSysNet(final String resultInfo) {
        MobclickAgent.onEvent(this, "Askpay");
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/pay/callback/android";
        Map<String, Object> params = new HashMap<>();
        params.put("outTradeNo", resultInfo);
        params.put("patientId", 0);
        GsonRequestForm<RequestRootBean> requestForm = new GsonRequestForm<>(url, params, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean bean) {
                        dismissLoadDialog();
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                toSelect(resultInfo);
                            } else if (bean.getErrcode() == DataCommon.SysAgain) {
                                ToastUtils.mytoast(PrePayActivity.this, "您已购买，请勿重复操作");
                                finish();
                            } else if (bean.getErrcode() == 20003) {
                                breakLogin();
                            } else {
                                ToastUtils.mytoast(PrePayActivity.this, bean.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PrePayActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PrePayActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requestForm);
    }

    private void toSelect(String ordeNumber) {
        ToastUtils.mytoast(this, "支付成功");
        // A referral payment only closes this screen. Every other source continues to patient
        // selection.
        if (DataCommon.Referral.equals(from)) {
            finish();
        } else {
            Intent intent = new Intent(this, PatientSelectActivity.class);
            Bundle bundle = new Bundle();
            // The doctor id is sent with the DataCommon.yunXinId prefix added in front of the raw
            // intent value.
            bundle.putString(IntentConfig.DoctorYunXinId, DataCommon.yunXinId + yunXinId);
            bundle.putString(IntentConfig.OrdeNumber, ordeNumber);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing after startActivity removes this screen from the back stack, so Back from
            // patient selection does not return to payment.
            finish();
        }
    }
}
