/*
 * Runs the withdrawal screen: the user types an amount, picks Alipay or WeChat as the destination,
 * and presses the pay button. The amount field is filtered by EditInputFilter, and its value,
 * rounded to two decimals, is shown in tvRechargeNumber. For Alipay, a dialog collects the
 * account, fetches a verification code into the shared field code through getPhoneCode, and on a
 * matching entry posts the order in toSettingOrder. For WeChat, a UMeng authorization hands an
 * openid to umAuthListener, which posts it with the amount in toPutForget. Every request goes
 * through the inherited Volley queue mQueue, and a success response sets RESULT_OK and closes the
 * screen.
 */
package com.dalretia.hospital.people.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.GetBean;
import com.dalretia.hospital.people.bean.MessageEvent;
import com.dalretia.hospital.people.bean.RechargeRootBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.EditInputFilter;
import com.dalretia.hospital.people.utils.NumberUtils;
import com.dalretia.hospital.people.utils.TimeCountUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class PutForgetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_pay_number)
    EditText etPayNumber;
    @BindView(R.id.tv_recharge_number)
    TextView tvRechargeNumber;
    @BindView(R.id.bt_pay)
    TextView btPay;
    @BindView(R.id.iv_select_ali)
    ImageView ivSelectAli;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.iv_select_wechat)
    ImageView ivSelectWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Arguments for initPay only; the chosen method itself is kept in Select_Pay with a different
     * numbering (1 for Alipay, 2 for WeChat).
     */
    private final int PayAli = 0;//支付宝
    private final int PayWeChat = 1;//微信
    /**
     * Last amount rounded by NumberUtils.getTwoDecimal in the text watcher; it is only displayed,
     * while the requests send the raw text held in payNumber.
     */
    private double twoDecimal = 0;//保留两位的金额
    /**
     * Destination read by the pay button: 1 means Alipay, 2 means WeChat. It starts at 1, and
     * initPay(PayAli) in initView sets it to 1 again.
     */
    private int Select_Pay = 1;
    /**
     * Raw amount text captured when the pay button passes its checks; toPutForget reads it later,
     * once the WeChat authorization callback arrives.
     */
    private String payNumber;
    /**
     * Bound handed to EditInputFilter for the amount field.
     */
    private static final int MAX_NUM = 1000;//可输入的最大值
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    /**
     * Alipay dialog most recently built by aliPayRecharge; toSettingOrder dismisses it on success.
     * Each Alipay press replaces it with a new dialog.
     */
    private Dialog dialog;
    /**
     * Verification code returned by getPhoneCode. The Alipay dialog compares the typed code with
     * it, and toSettingOrder sends it back. Because an empty typed code is rejected, the OK button
     * cannot succeed before a code has arrived.
     */
    private String code = "";
    /**
     * Trade number that onPayMessage uses when the event message is the literal 微信.
     */
    private String orderNoWeChat;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_forget;
    }

    /**
     * Selects Alipay by default, sets the labels, installs the amount filter and adds a watcher
     * that refreshes the rounded preview after every edit.
     */
    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initPay(PayAli);
        tvPayMethod.setText("提现到：");
        titleTv.setText(getResources().getString(R.string.put_forword));
        InputFilter[] filters = {new EditInputFilter(MAX_NUM)};
        etPayNumber.setFilters(filters);
        //动态监听输入金额
        etPayNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String price = editable.toString();
                // A cleared field shows 0.0 and leaves twoDecimal at its previous value.
                if (TextUtils.isEmpty(price)) {
                    tvRechargeNumber.setText("0.0");
                    return;
                }
                // parseDouble throws on text it cannot read, so this step depends on the field
                // holding a number.
                double parseDouble = Double.parseDouble(price);
                twoDecimal = NumberUtils.getTwoDecimal(parseDouble);
                tvRechargeNumber.setText(twoDecimal + "");
            }
        });
    }


    /**
     * Single handler for the four views given listeners in the binding class; it tells them apart
     * by id.
     */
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
                // Only the pay button is gated by AppHelper.isFastClick, so a rapid second press
                // is ignored before any dialog or authorization starts.
                if (AppHelper.isFastClick()) {
                    return;
                }
                payNumber = etPayNumber.getText().toString();
                // Exact string comparison: only empty text and the spellings 0, 0.0 and 0.00 are
                // rejected here, and any other text goes on to the selected path.
                if (TextUtils.isEmpty(payNumber)||"0".equals(payNumber)||"0.0".equals(payNumber)||"0.00".equals(payNumber) ) {
                    ToastUtils.mytoast(PutForgetActivity.this, "提现金额不能为空");
                    return;
                }
                // WeChat goes straight to authorization, while Alipay first opens the account and
                // code dialog. Any other Select_Pay value does nothing.
                if (Select_Pay == 2) {
                    weChat();
                } else if (Select_Pay == 1) {
                    aliPayRecharge(payNumber);
                }
                break;
        }
    }

    /**
     * Builds and shows the Alipay withdrawal dialog. The amount captured at press time is carried
     * into the OK handler as payNumber.
     */
    private void aliPayRecharge(final String payNumber) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_add_price, null);
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // A transparent background lets the inflated layout define the dialog's visible shape.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // An Android window accepts feature requests only before content is added, so the title is
        // removed before setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.setContentView(inflate);
        TextView getCode = inflate.findViewById(R.id.get_code);
        final EditText etContent = inflate.findViewById(R.id.et_order);
        final EditText etCode = inflate.findViewById(R.id.et_code);
        RelativeLayout cancelLayout = inflate.findViewById(R.id.dialog_cancel);
        RelativeLayout okLayout = inflate.findViewById(R.id.dialog_ok);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code can be requested only once an account is typed, though the account is not
                // sent with the request.
                String s = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.mytoast(PutForgetActivity.this, "请输入支付宝号码");
                    return;
                }
                // The countdown starts before the request is sent, so it runs whether or not
                // getPhoneCode succeeds.
                TimeCountUtil timeCountUtil = new TimeCountUtil(PutForgetActivity.this, DataCommon.TimeLong, DataCommon.TimeSpcing, getCode);
                timeCountUtil.start();

                getPhoneCode();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read untrimmed here, unlike the trimmed check on the get-code
                // button.
                String account = etContent.getText().toString();
                String etCodeStr = etCode.getText().toString();

                // Checks run in order: the account must be non-empty, then the typed code must be
                // non-empty and equal to code. For example, if code is 1234 and the user types
                // 1234, toSettingOrder runs; typing 1235 shows the wrong-code toast.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.mytoast(PutForgetActivity.this, "支付宝账号不能为空");
                    return;
                } else if (!TextUtils.isEmpty(etCodeStr) && code.equals(etCodeStr)) {
                    toSettingOrder(account, payNumber);
                } else {
                    ToastUtils.mytoast(PutForgetActivity.this, "请输入正确的验证码");
                    return;
                }
            }
        });
    }

    /**
     * 设置订单
     *
     * @param account
     * @param amount
     */
    private void toSettingOrder(String account, String amount) {
        // Posts account, amount and the stored code as a form. On errcode 0 it closes the dialog
        // first, then returns RESULT_OK and finishes the activity.
        String req_url = HttpUtils.HTTPS_URL + "/api/pay/forward";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
        params.put("amount", amount);
        params.put("verificationCode", code);
        GsonRequestForm gsonRequest = new GsonRequestForm<RechargeRootBean>(req_url, params, RechargeRootBean.class, new Response.Listener<RechargeRootBean>() {
            @Override
            public void onResponse(RechargeRootBean response) {
                // A null response is dropped silently. A nonzero errcode keeps the dialog open and
                // shows the server's errmsg.
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.mytoast(PutForgetActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String string = error.toString();
                // A Volley error's toString starts with its exception class name, so
                // NoConnectionError maps to the no-connection message and any other failure maps
                // to the server-error message.
                if (string != null && string.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * Runs on the main thread for each MessageEvent posted while this activity is registered with
     * EventBus. The literal message 微信 selects orderNoWeChat; any other message is itself sent as
     * the trade number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message.equals("微信")) {
            toSysNet(orderNoWeChat);
        } else {
            toSysNet(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking registration first lets onDestroy run the same way whether or not a
        // registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Maps PayAli or PayWeChat to Select_Pay 1 or 2 and swaps the selected and unselected icons;
     * any other argument changes nothing.
     */
    private void initPay(int which) {
        switch (which) {
            case PayAli:
                Select_Pay = 1;
                ivSelectAli.setImageResource(R.drawable.ic_select);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                break;
            case PayWeChat:
                Select_Pay = 2;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_select);
                break;
        }
    }

    /**
     * 发送网络请求
     *
     * @param outTradeNo
     */
    private void toSysNet(String outTradeNo) {
        // Reports a trade number with patientId fixed at 0. On success it returns RESULT_OK and
        // finishes, with no dialog to close.
        String req_url = HttpUtils.HTTPS_URL + "/api/pay/callback/android";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("outTradeNo", outTradeNo);
        params.put("patientId", 0);
        GsonRequestForm gsonRequest = new GsonRequestForm<RequestRootBean>(req_url, params, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.mytoast(PutForgetActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String string = error.toString();
                if (string != null && string.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * 微信登录回调
     */

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The openid entry from the authorization data is passed on unchecked; if it is
            // absent, null goes into the request.
            String openId = (data.get("openid"));
            toPutForget(openId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    private void weChat() {
        // Starts UMeng's WeChat authorization. The result reaches umAuthListener through the
        // onActivityResult forwarding below.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * 提现
     *
     * @param openId
     */
    private void toPutForget(String openId) {
        // Sends the openid with payNumber, the amount text stored when the pay button was pressed,
        // because this runs later from the authorization callback.
        String req_url = HttpUtils.HTTPS_URL + "/api/pay/putForward/android";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("openId", openId);
        params.put("amount", payNumber);
        GsonRequestForm gsonRequest = new GsonRequestForm<RequestRootBean>(req_url, params, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.mytoast(PutForgetActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String string = error.toString();
                if (string != null && string.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the WeChat authorization started in weChat can
        // complete and reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        // GET with no parameters. The server's result string becomes code, which the Alipay dialog
        // later checks locally and toSettingOrder sends back.
        String s = HttpUtils.HTTPS_URL + "/api/api/withdraw";
        GsonRequest<GetBean> gsonRequest = new GsonRequest<GetBean>(Request.Method.GET, s, GetBean.class, null,
                new Response.Listener<GetBean>() {
                    @Override
                    public void onResponse(GetBean response) {
                        if (response != null) {
                            // Only errcode 0 updates code; a failure leaves the previous value in
                            // place.
                            if (response.getErrcode() == 0) {
                                ToastUtils.mytoast(PutForgetActivity.this, "验证码已发送");
                                code = response.getResult();
                            } else {
                                ToastUtils.mytoast(PutForgetActivity.this, "验证码获取失败");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String string = error.toString();
                if (string != null && string.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }
}
