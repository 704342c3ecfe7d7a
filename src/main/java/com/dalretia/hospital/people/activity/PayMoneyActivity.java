/*
 * Confirms and pays for an order of one of two kinds, chosen by the "type" extra ("chufang" or
 * "family"), with a method the user picks: 1, 2, or 3 for wallet balance. On create it reads ids
 * and the amount from the intent, requests the wallet balance, registers with EventBus and
 * preselects balance. Pressing pay checks the balance when balance is selected, then posts an
 * order request. The reply's sign goes to ALiPay, to WeChattingPay, or straight to a callback
 * endpoint. MessageEvents received later also reach the callback, and a successful callback shows
 * a dialog that closes the screen.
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

public class PayMoneyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.iv_select_ali)
    ImageView ivSelectAli;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_select_wechat)
    ImageView ivSelectWechat;
    @BindView(R.id.bt_pay)
    TextView btPay;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_recharge_number)
    TextView tvRechargeNumber;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.rl_select_card)
    RelativeLayout rlSelectCard;
    @BindView(R.id.iv_select_card)
    ImageView ivSelectCard;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.button_pay)
    TextView buttonPay;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * These codes are also sent to the server as payType, so their numeric values are part of the
     * request.
     */
    private final int PayAli = 1;
    private final int PayWechat = 2;
    private final int PayBalance = 3;
    /**
     * Starts as PayAli, but initView immediately switches it to PayBalance.
     */
    private int payMethod = PayAli;
    private int patidentId;
    private String descriptions;
    private String type;
    private int doctorId;
    /**
     * Used only by the "chufang" flow, while "family" keeps its amount as the price string.
     */
    private double payNumber;
    private String url;
    private String callbackLabel;
    /**
     * Stays 0 until the balance response arrives. Until then a balance payment of, say, 30.0 is
     * refused because 30.0 > 0.
     */
    private double walletNumber;
    /**
     * Kept as a string and sent unchanged, and parsed only for the balance comparison.
     */
    private String price;
    private String days;
    private int customerId;
    /**
     * Order number from the last order reply that used PayWechat, reused when the event message is
     * the marker 微信.
     */
    private String orderNoWeChat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_server;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // Data is read before the controls are set up, because initData writes the amount labels
        // that initView leaves alone.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initData();       //初始话数据
        initView();       //初始话控件
    }

    /**
     * @Description:初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = getIntent().getStringExtra("type");
            // A payNumber of 30.0 is shown as "¥30.0" followed by PriceUnit, in both the amount
            // and the payable label.
            if (type != null && type.equals("chufang")) {
                descriptions = getIntent().getStringExtra("descriptions");
                patidentId = getIntent().getIntExtra(IntentConfig.Patident_Id, 0);
                doctorId = intent.getIntExtra(IntentConfig.DoctorId, 0);
                payNumber = intent.getDoubleExtra(IntentConfig.PayNumber, 0);
                tvPayAmount.setText("¥" + payNumber + DataCommon.PriceUnit);
                tvRechargeNumber.setText("¥" + payNumber + DataCommon.PriceUnit);
            } else if (type.equals("family")) {
                doctorId = intent.getIntExtra(IntentConfig.DoctorId, 0);
                customerId = intent.getIntExtra("customerId", 0);
                price = getIntent().getStringExtra(IntentConfig.PayNumber);
                days = getIntent().getStringExtra("days");

                tvPayAmount.setText("¥" + price + DataCommon.PriceUnit);
                tvRechargeNumber.setText("¥" + price + DataCommon.PriceUnit);
            }

        }
    }

    /**
     * @Description:初始化控件
     */
    private void initView() {
        // The balance request is asynchronous, so walletNumber and the balance label update later.
        getWalletNumber();
        btPay.setText("立即支付");
        titleTv.setText("确认支付");
        tvBalance.setText("费用：");
        // Registered here so onPayMessage can receive events, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Balance is the preselected method, which also logs its analytics event on every screen
        // open.
        initPay(PayBalance);    //默认
    }

    /**
     * @Description: 监听事件
     */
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
                // The balance check guards only PayBalance, and the other methods go straight to
                // the order request.
                if (type.equals("chufang")) {
                    if (payMethod == PayBalance) {
                        if (payNumber > walletNumber) {
                            ToastUtils.mytoast(PayMoneyActivity.this, "对不起，您的余额不足");
                        } else {
                            getOrderInfo();
                        }
                    } else {
                        getOrderInfo();
                    }
                } else if (type.equals("family")) {
                    if (payMethod == PayBalance) {
                        // Example: a price of "50" against a walletNumber of 20.0 gives 50.0 >
                        // 20.0, so a toast says the balance is insufficient and no request is
                        // sent.
                        if (Double.parseDouble(price) > walletNumber) {
                            ToastUtils.mytoast(PayMoneyActivity.this, "对不起，您的余额不足");
                        } else {
                            getOrderInfo_family();
                        }
                    } else {
                        getOrderInfo_family();
                    }
                }
                break;
        }
    }

    /**
     * @Description:切换支付
     */
    private void initPay(int i) {
        // Each case logs an analytics event, stores the method and marks exactly one of the three
        // rows as selected, while the default case changes nothing.
        switch (i) {
            case PayAli:
                MobclickAgent.onEvent(this, "Facealipay");
                payMethod = PayAli;
                ivSelectAli.setImageResource(R.drawable.ic_select);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayWechat:
                MobclickAgent.onEvent(this, "Facewechetpay");
                payMethod = PayWechat;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_select);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayBalance:
                MobclickAgent.onEvent(this, "Facebalancepay");
                payMethod = PayBalance;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_select);
                break;
            default:
                break;
        }
    }

    /**
     * @Description: 获取余额
     */
    private void getWalletNumber() {
        // The customer id from SPUtil is passed as a query parameter.
        String url = HttpUtils.HTTPS_URL + "/api/pay/balance?customerId=" + SPUtil.getUserId();
        GsonRequest<WalletRootBean> mGsonRequest = new GsonRequest<>(url,
                WalletRootBean.class, new Response.Listener<WalletRootBean>() {
            @Override
            public void onResponse(WalletRootBean bean) {
                if (bean != null) {
                    // Code 0 updates the balance and code 20003 calls breakLogin, while any other
                    // code is ignored and leaves walletNumber at its previous value.
                    if (bean.getErrcode() == 0) {
                        managerNumber(bean.getResult());
                    } else if (bean.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A no-connection failure is told apart from other errors by its class name in
                // toString, and each case gets its own dialog text.
                String errorType = error.toString();
                if (errorType != null && errorType.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        // The request runs on mQueue, and Volley delivers both listeners on the main thread, so
        // they can touch views directly.
        mQueue.add(mGsonRequest);
    }

    /**
     * @Description: 处理数据
     */
    private void managerNumber(String number) {
        // The text is shown exactly as received, while the parsed value is what the pay button
        // compares against.
        tvPayCount.setText("当前余额¥" + number + DataCommon.PriceUnit);
        walletNumber = Double.parseDouble(number);
    }

    /**
     * @Description: 发送订单请求
     */
    private void getOrderInfo() {
        // Posts a form with the customer, patient, doctor, descriptions and the payMethod code
        // current at send time.
        String requstUrl = HttpUtils.HTTPS_URL + "/api/pay/applyPrescription";
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", SPUtil.getUserId());
        map.put("patientId", patidentId);
        map.put("doctorId", doctorId);
        map.put("descriptions", descriptions);
        map.put("payType", payMethod);
        GsonRequestForm<RechargeRootBean> mGsonRequest = new GsonRequestForm<>(requstUrl, map,
                RechargeRootBean.class, new Response.Listener<RechargeRootBean>() {
            @Override
            public void onResponse(RechargeRootBean payInfoRootBean) {
                if (payInfoRootBean != null) {
                    if (payInfoRootBean.getErrcode() == 0) {
                        // The reply carries a sign for each method, and only the one matching
                        // payMethod is used.
                        PayBean payInfo = payInfoRootBean.getResult();
                        if (payMethod == PayAli) {
                            ALiPay.toAliPay(PayMoneyActivity.this, payInfo.getAliPaySign());
                        } else if (payMethod == PayWechat) {
                            toWeChat(payInfo);
                        } else {
                            // A balance payment needs no outside step, so its balance sign goes
                            // straight to the callback as the order number.
                            toSysNet(payInfo.getBalancePaySign());
                        }
                    } else {
                        ToastUtils.mytoast(PayMoneyActivity.this, payInfoRootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorType = error.toString();
                if (errorType != null && errorType.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);
    }


    /**
     * @Description: 微信支付
     */
    private void toWeChat(PayBean payInfo) {
        // The order number is stored before payment starts because the later event may carry only
        // the marker 微信, not the number.
        orderNoWeChat = payInfo.getOrderNo();
        WeChattingPay.setWeChatPay(payInfo);
    }

    /**
     * @Description:后台通知前台数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // The marker 微信 means the stored orderNoWeChat is used, and any other message is itself
        // treated as the order number.
        if (message.equals("微信")) {
            toSysNet(orderNoWeChat);
        } else {
            toSysNet(message);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means only a registered activity is unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    /**
     * @Description:返回调用支付后的结果
     */
    private void toSysNet(String orderNo) {
        // The endpoint is chosen by type, and "family" uses the same familyCallback URL that
        // toSysNet_family uses.
        if (type.equals("chufang")) {
            url = HttpUtils.HTTPS_URL + "/api/pay/prescriptionCallback";
            // callbackLabel is used only in the log line of the response listener.
            callbackLabel = "申请chufang支付回调";
        } else if (type.equals("family")) {
            url = HttpUtils.HTTPS_URL + "/api/pay/familyCallback";
            callbackLabel = "申请family支付回调";
        }

        Map<String, Object> map = new HashMap<>();
        // The server identifies the paid order by outTradeNo.
        map.put("outTradeNo", orderNo);
        GsonRequestForm<RequestRootBean> mGsonRequest = new GsonRequestForm<>(url, map,
                RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean payInfoRootBean) {
                Logger.e("tagaaa", "  " + callbackLabel + "    " +
                        payInfoRootBean.getErrmsg() + "     " + payInfoRootBean.getErrcode());
                if (payInfoRootBean != null) {
                    if (payInfoRootBean.getErrcode() == 0) {
                        // Success shows the confirmation dialog, and failure shows the server's
                        // message as a toast.
                        showTitleDialog();
                    } else {
                        ToastUtils.mytoast(PayMoneyActivity.this, payInfoRootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorType = error.toString();
                if (errorType != null && errorType.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);
    }

    private void showTitleDialog() {
        View alertView = LayoutInflater.from(this).inflate(R.layout.alert_submit_patient, null);//初始化一个自定义的布局
        // show() runs before setContentView so the dialog's own layout is already in place when
        // the custom view replaces it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(alertView);
        // Touches outside the dialog are ignored, so the button is the only way to leave.
        dialog.setCanceledOnTouchOutside(false);
        // A default ColorDrawable is transparent, so only the custom layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        //使用dialog的view.findviewbyiId方法实现
        RelativeLayout rl_up_date = (RelativeLayout) alertView.findViewById(R.id.rl_up_data);
        rl_up_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish, so it does not outlive the activity's
                // window.
                dialog.dismiss();
                finish();
            }
        });
    }


    /**
     * @Description: 申请家庭医生服务 接口
     */
    private void getOrderInfo_family() {
        // Unlike the "chufang" order, this form uses customerId from the intent rather than
        // SPUtil, and it sends price and days as strings.
        String requstUrl = HttpUtils.HTTPS_URL + "/api/pay/family";
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("doctorId", doctorId);
        map.put("price", price);
        map.put("days", days);
        map.put("payType", payMethod);
        GsonRequestForm<RechargeRootBean> mGsonRequest = new GsonRequestForm<>(requstUrl, map,
                RechargeRootBean.class, new Response.Listener<RechargeRootBean>() {
            @Override
            public void onResponse(RechargeRootBean payInfoRootBean) {
                if (payInfoRootBean != null) {
                    if (payInfoRootBean.getErrcode() == 0) {
                        PayBean payInfo = payInfoRootBean.getResult();
                        if (payMethod == PayAli) {
                            ALiPay.toAliPay(PayMoneyActivity.this, payInfo.getAliPaySign());
                        } else if (payMethod == PayWechat) {
                            toWeChat(payInfo);
                        } else {
                            // Balance goes to toSysNet_family directly, while the other methods
                            // reach the callback later through onPayMessage and toSysNet.
                            toSysNet_family(payInfo.getBalancePaySign());
                        }
                    } else {
                        ToastUtils.mytoast(PayMoneyActivity.this, payInfoRootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorType = error.toString();
                if (errorType != null && errorType.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);
    }

    /**
     * @Description: 家庭医生服务支付回调
     */
    private void toSysNet_family(String orderNo) {
        // This local url hides the field of the same name, so the field keeps whatever toSysNet
        // last set.
        String url = HttpUtils.HTTPS_URL + "/api/pay/familyCallback";
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo", orderNo);
        GsonRequestForm<RequestRootBean> mGsonRequest = new GsonRequestForm<>(url, map,
                RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean payInfoRootBean) {
                Logger.e("tagaaa", "  申请家庭医生服务支付回调    " +
                        payInfoRootBean.getErrmsg() + "     " + payInfoRootBean.getErrcode());
                if (payInfoRootBean != null) {
                    if (payInfoRootBean.getErrcode() == 0) {
                        showTitleDialog();
                    } else {
                        ToastUtils.mytoast(PayMoneyActivity.this, payInfoRootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorType = error.toString();
                if (errorType != null && errorType.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayMoneyActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);
    }
}
