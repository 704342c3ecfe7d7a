/*
 * Payment screen for buying an article or a face-consult order. It reads the amount and the order
 * data from the launching intent, fetches the wallet balance, and lets the user pick one of three
 * payment methods. On pay, it requests signed order info from the server and hands it to ALiPay or
 * WeChattingPay, or, for balance payment, passes the balance sign straight to toSysNet. Payment
 * results from outside the screen arrive as a MessageEvent through EventBus, and toSysNet then
 * reports the trade number to a server callback. On success it shows a dialog or posts
 * MessagePayEvent or PayArticleEvent before finishing.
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
import com.dalretia.hospital.people.bean.MessagePayEvent;
import com.dalretia.hospital.people.bean.PayArticleEvent;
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

public class PayNewsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pay_title)
    TextView payTitle;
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
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Read from the "hotNewsId" extra and sent to the server as articleId.
     */
    private int hotNewId;
    /**
     * Amount shown on screen and compared against walletNumber. It defaults to 0.00 when the extra
     * is missing.
     */
    private double payNumber;
    /**
     * Set only by managerNumber after the balance request succeeds. Until then it stays 0, so a
     * balance payment of any positive amount is refused as insufficient.
     */
    private double walletNumber;//钱包余额
    /**
     * These codes are also sent to the server as payType, so the values 1, 2 and 3 are what the
     * order endpoint receives.
     */
    private final int PayAli = 1;
    private final int PayWechat = 2;
    private final int PayBalance = 3;
    /**
     * Matches the initPay(PayAli) call in initView, so the icons and the stored method agree from
     * the start.
     */
    private int payMethod = PayAli;
    /**
     * Only getOrderInfo writes this field; toSysNet declares its own local url variables.
     */
    private String url;

    /**
     * Compared with DataCommon.ArticlePay to choose the endpoints in both getOrderInfo and
     * toSysNet.
     */
    private int state;
    /**
     * Sent as orderNo only in the branch of getOrderInfo where state equals DataCommon.ArticlePay.
     */
    private String ordeNumber;
    private String orderType;
    /**
     * Saved by toWeChat so that onPayMessage can report this order number when the event message
     * is the literal "微信".
     */
    private String orderNoWeChat;
    /**
     * Sent as subscribeId to the faceCallback endpoint.
     */
    private int subId;

    @Override
    public int getLayoutId() {
        return R.layout.layout_pay_new;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registered here and unregistered in onDestroy; onPayMessage receives events only during
        // that span.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        titleTv.setText("确认支付");
        payTitle.setText("购买健康医讯");
        tvBalance.setText("费用:");
        buttonPay.setText("支付");
        btPay.setText("立即支付");

        Intent intent = getIntent();
        // When there is no intent, every order field keeps its default, so the amount stays 0.0.
        if (intent != null) {
            hotNewId = intent.getIntExtra("hotNewsId", 0);
            payNumber = intent.getDoubleExtra(IntentConfig.PayNumber, 0.00);
            state = getIntent().getIntExtra(IntentConfig.State, 0);
            ordeNumber = getIntent().getStringExtra(IntentConfig.OrdeNumber);
            orderType = getIntent().getStringExtra(IntentConfig.OrderType);
            subId = intent.getIntExtra(IntentConfig.SubId, 0);
            // The double is concatenated directly, so 12.5 shows as "¥12.5元" and 10 shows as
            // "¥10.0元".
            tvPayAmount.setText("¥" + payNumber + "元");
            tvRechargeNumber.setText("¥" + payNumber + "元");
            // The constant is on the left of equals, so a missing orderType (null) does not throw.
            if (DataCommon.OrderFace.equals(orderType)) {
                payTitle.setText("购买线下面诊");
            }
        }
        // The balance request is asynchronous. initPay runs at once, and walletNumber is filled in
        // later when the response arrives.
        getWalletNumber();
        initPay(PayAli);
    }

    @OnClick({R.id.iv_back, R.id.rl_ali, R.id.rl_wechat, R.id.rl_select_card, R.id.bt_pay})
    public void onViewClicked(View view) {
        // The rl_* rows only change the selected method; only bt_pay starts a request.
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
                Logger.e("tagaaa", "  点击立即支付    ");
                if (payMethod == PayBalance) {
                    // The check is done locally, and only an amount strictly greater than the
                    // balance is blocked. For example, 30.0 against 25.5 shows a toast and sends
                    // no request, while 25.5 against 25.5 goes ahead.
                    if (payNumber > walletNumber) {
                        ToastUtils.mytoast(PayNewsActivity.this, "对不起，您的余额不足");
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
     * 获取钱包余额账号
     */
    private void getWalletNumber() {
        showLoadDialog();
        // The user id is appended as a query parameter of a GET request.
        String url = HttpUtils.HTTPS_URL + "/api/pay/balance?customerId=" + SPUtil.getUserId();
        GsonRequest<WalletRootBean> request = new GsonRequest<>(url, WalletRootBean.class, new Response.Listener<WalletRootBean>() {
            @Override
            public void onResponse(WalletRootBean walletRootBean) {
                dismissLoadDialog();
                // A null response is ignored once the loading dialog is dismissed. Errcode 20003
                // leads to breakLogin, and any other error code leaves walletNumber at 0.
                if (walletRootBean != null) {
                    if (walletRootBean.getErrcode() == 0) {
                        managerNumber(walletRootBean.getResult());
                    } else if (walletRootBean.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // Errors are classified by whether the VolleyError's string form contains
                // "NoConnectionError"; every other failure gets the generic server-error dialog.
                String s = volleyError.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayNewsActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayNewsActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * The raw string is displayed as it is and also parsed for the balance check. The string must
     * parse as a double, otherwise Double.parseDouble throws a NumberFormatException.
     */
    private void managerNumber(String walletNumber) {
        tvPayCount.setText("账户余额:¥" + walletNumber + "元");
        this.walletNumber = Double.parseDouble(walletNumber);
    }

    /**
     * 后台获取支付宝/微信支付信息
     */
    private void getOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        // The endpoint and the body keys depend on state: orderNo when state equals ArticlePay,
        // otherwise customerId plus articleId. payType is added in both cases.
        if (state == DataCommon.ArticlePay) {
            url = HttpUtils.HTTPS_URL + "/api/pay/payFaceByOrderNo";
            map.put("orderNo", ordeNumber);
        } else {
            url = HttpUtils.HTTPS_URL + "/api/pay/article";
            map.put("customerId", SPUtil.getUserId());
            map.put("articleId", hotNewId);
        }
        map.put("payType", payMethod);
        GsonRequestForm<RechargeRootBean> gsonRequestForm = new GsonRequestForm<>(url, map, RechargeRootBean.class, new Response.Listener<RechargeRootBean>() {
            @Override
            public void onResponse(RechargeRootBean rechargeRootBean) {
                // Each method uses a different field of the returned PayBean. The balance path
                // skips any external payment step and confirms directly with getBalancePaySign.
                if (rechargeRootBean != null && rechargeRootBean.getErrcode() == 0) {
                    PayBean bean = rechargeRootBean.getResult();
                    if (payMethod == PayAli) {
                        ALiPay.toAliPay(PayNewsActivity.this, bean.getAliPaySign());
                    } else if (payMethod == PayWechat) {
                        toWeChat(bean);
                    } else {
                        toSysNet(bean.getBalancePaySign());
                    }
                } else if (rechargeRootBean != null) {
                    ToastUtils.mytoast(PayNewsActivity.this, "提示:" + rechargeRootBean.getErrmsg() + rechargeRootBean.getErrcode());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String s = volleyError.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PayNewsActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PayNewsActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequestForm);
    }


    /**
     * 选择支付方式
     */
    private void initPay(int payId) {
        // Only the three method codes are handled; any other value leaves payMethod and the icons
        // unchanged.
        switch (payId) {
            case PayAli:
                payMethod = PayAli;
                ivSelectAli.setImageResource(R.drawable.ic_select);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayWechat:
                payMethod = PayWechat;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_select);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayBalance:
                payMethod = PayBalance;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_select);
                break;
        }
    }

    private void toWeChat(PayBean bean) {
        // The order number is stored before the payment launches, because the later result event
        // carries only the literal "微信".
        orderNoWeChat = bean.getOrderNo();
        WeChattingPay.setWeChatPay(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMessage(MessageEvent event) {
        String message = event.getMessage();
        // Any other message is treated as the trade number itself and forwarded unchanged.
        if (message.equals("微信")) {
            toSysNet(orderNoWeChat);
        } else {
            toSysNet(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard makes sure unregister runs only when this instance is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 告知系统支付成功
     */
    private void toSysNet(String ordNumber) {
        // Reports the paid trade number to one of two callbacks. When state equals ArticlePay, it
        // uses faceCallback with subscribeId and also records the MobclickAgent event "Facepay".
        // Otherwise it uses KPCallback with only outTradeNo.
        if (state == DataCommon.ArticlePay) {
            MobclickAgent.onEvent(this, "Facepay");
            String url = HttpUtils.HTTPS_URL + "/api/pay/faceCallback";
            Map<String, Object> map = new HashMap<>();
            map.put("outTradeNo", ordNumber);
            map.put("subscribeId", subId);
            GsonRequestForm<RequestRootBean> gsonRequestForm = new GsonRequestForm<>(url, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
                @Override
                public void onResponse(RequestRootBean requestRootBean) {
                    if (requestRootBean != null) {
                        Logger.e("tagaaa", "  患者预约面诊支付回调    " + requestRootBean.getErrmsg() + "     " + requestRootBean.getErrcode());
                        // On errcode 0 the dialog is shown, and its button is what finishes the
                        // screen; any other code only shows a toast and keeps the screen open.
                        if (requestRootBean.getErrcode() == 0) {
                            showArtifyDialog("您已支付成功");
                        } else {
                            ToastUtils.mytoast(PayNewsActivity.this, requestRootBean.getErrmsg());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    String s = volleyError.toString();
                    if (s != null && s.contains("NoConnectionError")) {
                        DialogUtil.showDialog(PayNewsActivity.this, "提示", getString(R.string.no_connection));
                    } else {
                        DialogUtil.showDialog(PayNewsActivity.this, "提示", getString(R.string.server_error));
                    }
                }
            });
            mQueue.add(gsonRequestForm);
        } else {
            String url = HttpUtils.HTTPS_URL + "/api/pay/KPCallback";
            Map<String, Object> map = new HashMap<>();
            map.put("outTradeNo", ordNumber);
            GsonRequestForm<RequestRootBean> gsonRequestForm = new GsonRequestForm<>(url, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
                @Override
                public void onResponse(RequestRootBean requestRootBean) {
                    if (requestRootBean != null) {
                        if (requestRootBean.getErrcode() == 0) {
                            if (state == DataCommon.ArticlePay) {
                                showArtifyDialog("您已支付成功,请到\"我的收藏\"查看详情。");
                            } else {
                                ToastUtils.mytoast(PayNewsActivity.this, "支付成功");
                                // The result is posted before finish so that listening screens
                                // learn the outcome.
                                EventBus.getDefault().post(new MessagePayEvent("success"));
                                finish();
                            }
                        } else if (requestRootBean.getErrcode() == DataCommon.SysAgain) {
                            ToastUtils.mytoast(PayNewsActivity.this, "您已购买，请勿重复操作");
                            EventBus.getDefault().post(new MessagePayEvent("fail"));
                            finish();
                        } else if (requestRootBean.getErrcode() == 20003) {
                            breakLogin();
                        } else {
                            ToastUtils.mytoast(PayNewsActivity.this, requestRootBean.getErrmsg());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    String s = volleyError.toString();
                    if (s != null && s.contains("NoConnectionError")) {
                        DialogUtil.showDialog(PayNewsActivity.this, "提示", getString(R.string.no_connection));
                    } else {
                        DialogUtil.showDialog(PayNewsActivity.this, "提示", getString(R.string.server_error));
                    }
                }
            });
            mQueue.add(gsonRequestForm);

        }
    }

    /**
     * Shows a one-button notice with the given text. Confirming it posts
     * PayArticleEvent("success") and closes the screen.
     */
    private void showArtifyDialog(String s) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.alert_submit_patient, null);
        TextView info = (TextView) v.findViewById(R.id.update_dialog_info);
        TextView submit = (TextView) v.findViewById(R.id.tv_updata);
        info.setText(s);
        submit.setText("知道了");
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView on the window because the AlertDialog installs its
        // own content during show, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
        // Only touches outside the dialog are blocked. The back key can still dismiss it, and in
        // that case no event is posted and the screen stays open.
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color set is transparent, so only the custom layout is drawn and
        // no default dialog frame appears.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout rlUpData = (RelativeLayout) v.findViewById(R.id.rl_up_data);
        // The listener is on the rl_up_data container rather than on the tv_updata text, so a tap
        // anywhere on that row confirms.
        rlUpData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                EventBus.getDefault().post(new PayArticleEvent("success"));
                finish();
            }
        });
    }

}
