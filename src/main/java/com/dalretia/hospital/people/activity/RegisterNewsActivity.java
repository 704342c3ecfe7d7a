/*
 * Runs the registration screen, where a user enters a phone number, asks for an SMS verification
 * code, types the code and a password, ticks the agreement box and registers. Tapping get_code
 * checks the phone number, starts a countdown on the button and sends a GET request. A successful
 * reply stores the server's code in `code`. Tapping tv_register checks `isAgree`, the phone
 * number, whether the typed code equals `code`, and a password of at least six characters, then
 * POSTs the hashed password. A successful reply goes through saveInfo, which stores the
 * credentials and opens MainsActivity. The click handler sets `pw`, and saveInfo reads it later.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.MainsActivity;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.GetBean;
import com.dalretia.hospital.people.bean.LoginBean;
import com.dalretia.hospital.people.bean.LoginRootBean;
import com.dalretia.hospital.people.chatting.utils.ChattingUtils;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.common.UrlCommon;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.Logger;
import com.dalretia.hospital.people.utils.Md5Utils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.TimeCountUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/*
 *注册
 */
public class RegisterNewsActivity extends BaseActivity {
    /**
     * The binding class fills these view fields when the activity binds, and sets them back to
     * null when the bindings are cleared.
     */
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.iv_agree)
    ImageView iv_agree;

    /**
     * Holds 0 while the agreement is not accepted and 1 once it is; only the iv_agree click
     * changes it, and registration is refused while it is 0.
     */
    private int isAgree = 0;
    /**
     * `code` is null until a code request succeeds, so until then every typed code fails the
     * equality check. `pw` is set in the register click and read in saveInfo, so registration must
     * go through that click.
     */
    private String code, pw;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_news;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }


    /**
     * 保存信息到本地
     */
    private void saveInfo(LoginRootBean loginRootBean) {
        // If the result object is null, the method stores nothing and stays on this screen,
        // although the caller still shows the success toast.
        LoginBean loginBean = loginRootBean.getResult();
        if (loginBean == null) {
            return;
        }
        // Stores the MD5 hash of `pw`, made with the same Md5Utils.encode call that toRegiest sent
        // to the server.
        SPUtil.saveUserId(loginBean.getCustomerId(), Md5Utils.encode(pw), loginBean.getPhoneNumber(), loginRootBean.getTokenId());
        SPUtil.saveYunXin(loginBean.getYunxinId(), loginBean.getYunxinToken());
        // The chat login runs after the chat id and token are saved on the line above.
        ChattingUtils.toLogin();
        toBreakHome();
    }

    private void toBreakHome() {
        Intent intent = new Intent(this, MainsActivity.class);
        startActivity(intent);
        // Finishing the activity takes registration off the back stack, so pressing Back from the
        // main screen does not return here.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "Reopen" page start is paired with the page end in onPause, so each visible period
        // is recorded once.
        MobclickAgent.onPageStart("Reopen");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Reopen");
        MobclickAgent.onPause(this);
    }

    /**
     * A single handler serves all seven views, which it tells apart by id. Most branches first
     * check AppHelper.isFastClick() and ignore a tap that comes too soon after the last one.
     */
    @OnClick({R.id.icon_back, R.id.get_code, R.id.tv_register, R.id.tv_agree, R.id.iv_agree, R.id.tv_yinsi, R.id.tv_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.get_code://获取验证码
                // An invalid number breaks out before the countdown starts, so the button stays
                // usable. Once the number is valid, the countdown starts before the request is
                // sent and keeps running even if the request fails.
                if (!AppHelper.isFastClick()) {
                    String phoneStr = etPhone.getText().toString().trim();
                    if (!AppHelper.isPhoneNum(phoneStr)) {
                        ToastUtils.mytoast(this, "请输入正确的手机号");
                        break;
                    }
                    //获取验证码
                    TimeCountUtil tiem = new TimeCountUtil(this, DataCommon.TimeLong, DataCommon.TimeSpcing, getCode);
                    tiem.start();
                    getCode(phoneStr);
                }
                break;

            case R.id.iv_agree:
                // Flips between the two states and swaps the checkbox icon to match.
                if (isAgree == 0) {
                    iv_agree.setImageResource(R.drawable.ic_select);
                    isAgree = 1;
                } else if (isAgree == 1) {
                    iv_agree.setImageResource(R.drawable.ic_noselect);
                    isAgree = 0;
                }
                break;
            case R.id.tv_agree:
                if (!AppHelper.isFastClick()) {
                    Intent intent = new Intent(this, HelpActivity.class);
                    intent.putExtra(IntentConfig.WebUrl, UrlCommon.AgreeHelpUrl);
                    intent.putExtra(IntentConfig.Title, getResources().getString(R.string.baixingyisheng_agree));
                    startActivity(intent);
                }
                break;


                
          case R.id.tv_yinsi:
                if (!AppHelper.isFastClick()) {
                    Intent intent = new Intent(this, HelpActivity.class);
                    intent.putExtra(IntentConfig.WebUrl, UrlCommon.YinsiUrl);
                    intent.putExtra(IntentConfig.Title,"隐私政策");
                    startActivity(intent);
                }
                break;

               case R.id.tv_know:
                if (!AppHelper.isFastClick()) {
                    Intent intent = new Intent(this, HelpActivity.class);
                    intent.putExtra(IntentConfig.WebUrl, "https://www.hospital-app.example/h/riskStatement.html");
                    intent.putExtra(IntentConfig.Title,"互联网诊疗风险告知及知情同意书");
                    startActivity(intent);
                }
                break;

            case R.id.tv_register:
                if (!AppHelper.isFastClick()) {
                    // A return here ends the handler just as a break would, because no code
                    // follows the switch.
                    if (isAgree == 0) {
                        ToastUtils.mytoast(this, "请阅读并同意用户注册及隐私协议");
                        return;
                    }
                    String phoneStr = etPhone.getText().toString().trim();
                    if (!AppHelper.isPhoneNum(phoneStr)) {
                        ToastUtils.mytoast(this, "请输入正确的手机号");
                        break;
                    }
                    String codeStr = etCode.getText().toString().trim();
                    // The trimmed input must exactly match the code from the last successful
                    // request. For example, typing "1234" after the server returned "1234" passes,
                    // but typing "1234" when no code was requested compares with null and fails.
                    if (codeStr == null || !codeStr.equals(code)) {
                        ToastUtils.mytoast(this, "验证码错误");
                        break;
                    }
                    // The password is not trimmed, and the only check is a minimum of six
                    // characters, so "abc12 " with a trailing space passes.
                    pw = etPw.getText().toString();
                    if (pw.length() < 6) {
                        ToastUtils.mytoast(this, "密码格式不正确");
                        return;
                    }
                    MobclickAgent.onEvent(this, "Register");
                    hideSoftKey();
                    toRegiest(phoneStr, pw);
                }
                break;

        }
    }

    //获取验证码
    private void getCode(String phoneStr) {
        // Both listeners dismiss this dialog, so it closes whether the request succeeds or fails.
        showLoadDialog_circle();
        //获取手机验证码
        String url = HttpUtils.HTTPS_URL + "/api/verificationCode?phoneNumber=" + phoneStr+"&peopleDoctorId="+Md5Utils.getData();
        GsonRequest<GetBean> request = new GsonRequest<>(Request.Method.GET, url, GetBean.class, new HashMap<String, String>(),
                new Response.Listener<GetBean>() {
                    @Override
                    public void onResponse(GetBean response) {
                        dismissLoadDialog_circle();
                        Logger.e("tagaaa", "  注册获取验证码：   "+response.getErrmsg()+"  "+response.getErrcode());
                        // getCode is nulled when the bindings are cleared, so a reply that arrives
                        // after that skips the toast and leaves `code` unchanged.
                        if (getCode != null) {
                            // An errcode of 0 means success, and getResult() then holds the code
                            // that the register check compares against.
                            if (response.getErrcode() == 0) {
                                ToastUtils.mytoast(RegisterNewsActivity.this, "验证码已发送");
                                code = response.getResult();
                            } else {
                                ToastUtils.mytoast(RegisterNewsActivity.this, response.getErrmsg());
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String errorStr = error.toString();
                // Failures are sorted by the text of the error: a missing connection gets a
                // check-your-network toast, and every other failure gets a server-failure toast.
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void toRegiest(String phoneStr, String pw) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/api/register";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phoneStr);
        params.put("passWord", Md5Utils.encode(pw));
        // Sends the stored server code rather than the typed text; the click check has already
        // made the two equal.
        params.put("verificationCode", code);
        GsonRequest<LoginRootBean> request = new GsonRequest<>(Request.Method.POST, url, LoginRootBean.class, params,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean response) {
                        dismissLoadDialog_circle();
                        // A null response only closes the dialog and shows nothing to the user.
                        if (response != null) {
                            int result = response.getErrcode();
                            String msgStr = response.getErrmsg();
                            if (result == 0) {
                                // saveInfo may start MainsActivity and finish this screen before
                                // the success toast appears.
                                saveInfo(response);
                                ToastUtils.mytoast(RegisterNewsActivity.this, "注册成功");
                            } else {
                                ToastUtils.mytoast(RegisterNewsActivity.this, msgStr);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }
}
