/*
 * Recharges the account balance. The user types an amount and picks Ali or WeChat, and the pay
 * button asks the recharge endpoint for an order, then hands the result to ALiPay or
 * WeChattingPay. The payment result comes back as an EventBus MessageEvent, which onPayMessage
 * turns into an order number for sysNet. A zero errcode there sets RESULT_OK and closes the
 * screen. twoDecimal, Select_Pay and orderNoWeChat are shared between the text watcher, the click
 * handlers and the callbacks, and the EventBus registration in initView is paired with the check
 * in onDestroy.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.pay.ALiPay;
import com.dalretia.hospital.people.pay.WeChattingPay;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.EditInputFilter;
import com.dalretia.hospital.people.utils.NumberUtils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {

    /**
     * Passed to EditInputFilter when the amount field is set up.
     */
    private static final int MAX_NUM = 1000;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_pay_number)
    EditText etPayNumber;
    @BindView(R.id.iv_select_wechat)
    ImageView ivSelectWechat;
    @BindView(R.id.tv_recharge_number)
    TextView tvRechargeNumber;
    @BindView(R.id.iv_select_ali)
    ImageView ivSelectAli;
    @BindView(R.id.bt_pay)
    TextView btPay;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    /**
     * These are selectors for initPay only; they are not the values sent to the server, which are
     * 1 and 2 held in Select_Pay.
     */
    private final int PayAli = 0;
    private final int PayWeChat = 1;

    /**
     * Updated on every edit of the amount field, and it keeps its last value when the field is
     * cleared, because the empty branch returns before assigning it.
     */
    private double twoDecimal = 0; //充值支付的金额
    /**
     * This is the server payment type, 1 for Ali and 2 for WeChat; getOrderInfo sends it as type
     * and branches on it.
     */
    private int Select_Pay = 1; //默认阿里支付
    private static final String TAG = "RechargeActivity";
    /**
     * Set in toWeChat when the order arrives and read in onPayMessage, because the WeChat result
     * event carries a fixed marker text instead of the order number.
     */
    private String orderNoWeChat; //微信支付的订单号

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // Runs after initView so both selector icons get an initial image, and Select_Pay is set
        // to 1 again.
        initPay(PayAli); //默认阿里支付
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.str_recharge));
        btPay.setText(getResources().getString(R.string.str_recharge));
        //注册EventBus
        EventBus.getDefault().register(this);
        // setFilters replaces any input filters the layout declared on this field with the one
        // filter here.
        InputFilter[] filters = {new EditInputFilter(MAX_NUM)};
        etPayNumber.setFilters(filters);
        //监听文本变化
        etPayNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows 0.0 but leaves twoDecimal unchanged; otherwise the label
                // and twoDecimal both get the value NumberUtils.getTwoDecimal returns for the
                // parsed text.
                String contents = s.toString();
                if (TextUtils.isEmpty(contents)) {
                    tvRechargeNumber.setText("0.0");
                    return;
                }
                double number = Double.parseDouble(contents);
                twoDecimal = NumberUtils.getTwoDecimal(number);
                tvRechargeNumber.setText("" + twoDecimal);
            }
        });

    }


    //支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // A message equal to the WeChat marker means the order number is the one saved in
        // orderNoWeChat; any other message is used as the order number itself.
        if (message.equals("微信")) {
            sysNet(orderNoWeChat);
        } else {
            sysNet(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is called only when registration actually took
        // place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    private void initPay(int whichPay) {
        switch (whichPay) {
            case PayAli: //阿里支付，默认支付方式
                // Each branch sets the server code and swaps the two check icons so that exactly
                // one method shows as selected; any other argument changes nothing.
                Select_Pay = 1;
                ivSelectAli.setImageResource(R.drawable.ic_select);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                break;
            case PayWeChat: //微信支付
                Select_Pay = 2;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_select);
                break;
        }

    }


    private void sysNet(String orderNo) {
        String url = HttpUtils.HTTPS_URL + "/api/pay/callback/android"; //同步服务接口
        Map<String, Object> params = new HashMap<>();
        // patientId is always 0 from this screen, in both the sync request and the order request.
        params.put("outTradeNo", orderNo);
        params.put("patientId", 0);
        GsonRequestForm<RequestRootBean> form = new GsonRequestForm<>(url, params, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (response != null) {
                    int code = response.getErrcode();
                    // Only errcode 0 closes the screen with RESULT_OK; other codes and a null
                    // response leave it open with no message.
                    if (code == 0) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(RechargeActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(RechargeActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(form);
    }

    @OnClick({R.id.iv_back, R.id.rl_ali, R.id.rl_wechat, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ali:
                initPay(PayAli);
                break;
            case R.id.rl_wechat:
                initPay(PayWeChat);
                break;
            case R.id.bt_pay:
                // When AppHelper.isFastClick reports true, the click is dropped before any order
                // is requested.
                if (AppHelper.isFastClick()) return;
                String contents = etPayNumber.getText().toString();
                // The check compares text, so it rejects exactly these four spellings of zero; the
                // amount actually sent is twoDecimal from the watcher, not this text.
                if (TextUtils.isEmpty(contents) || "0".equals(contents) || "0.0".equals(contents) || "0.00".equals(contents)) {
                    ToastUtils.mytoast(this, "充值金额不能为空");
                    return;
                }
                getOrderInfo(Select_Pay, twoDecimal); //充值

                break;

        }
    }

    /*
     * 获取支付信息——对应的订单号
     * payType:1、阿里支付
     * */
    private void getOrderInfo(final int payType, double money) {
        // The request carries the user id, the amount, the payment code and a patientId of 0; the
        // response listener branches on the captured payType.
        String url = HttpUtils.HTTPS_URL + "/api/pay/recharge/android"; //充值订单生成
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", SPUtil.getUserId());
        params.put("amount", money);
        params.put("type", payType);
        params.put("patientId", 0);
        GsonRequestForm<RechargeRootBean> rechargeForm = new GsonRequestForm<>(url, params, RechargeRootBean.class, new Response.Listener<RechargeRootBean>() {
            @Override
            public void onResponse(RechargeRootBean response) {

                if (response != null) {
                    int code = response.getErrcode();
                    if (code == 0) {
                        PayBean orderBean = response.getResult();
                        // Code 1 goes to ALiPay with the server's sign string; any other code,
                        // which Select_Pay only ever sets to 2, goes to toWeChat.
                        if (payType == 1) {
                            ALiPay.toAliPay(RechargeActivity.this, orderBean.getAliPaySign());
                        } else {
                            toWeChat(orderBean);
                        }
                    } else {
                        ToastUtils.mytoast(RechargeActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(RechargeActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(RechargeActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(rechargeForm);
    }

    /*
        微信支付
    */
    private void toWeChat(PayBean orderBean) {
        // The order number must be saved before WeChat payment starts, since onPayMessage needs it
        // when the result event arrives.
        orderNoWeChat = orderBean.getOrderNo();
        WeChattingPay.setWeChatPay(orderBean);

    }
}
