/*
 * Lets a user reset a forgotten password by phone number. A tap on get_code checks the phone,
 * starts a countdown on that view and sends a GET request; on success the server's result is kept
 * in code. A tap on tv_save checks the phone, a minimum password length, that both password
 * entries match and that the typed code equals the stored one, then POSTs them. On errcode 0 the
 * MD5 of the password is stored through SPUtil and the login screen opens. A successful get_code
 * request must come first, because code stays null until then and the save check rejects every
 * input.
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
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.GetBean;
import com.dalretia.hospital.people.bean.LoginRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.Logger;
import com.dalretia.hospital.people.utils.Md5Utils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.TimeCountUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_pw_re)
    EditText etPwRe;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Null until a getCode response with errcode 0 arrives; it is compared with the typed code and
     * also sent to the server by toSave.
     */
    private String code;
    /**
     * Set on each save attempt; saveInfo stores its MD5, which matches the sent password because
     * the two entries were checked equal.
     */
    private String pwAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        titleTv.setText(getResources().getString(R.string.str_retrieve_pw));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * Receives clicks from the three views wired in ForgetPwActivity_ViewBinding; both request
     * branches do nothing when AppHelper.isFastClick reports a rapid repeat.
     */
    @OnClick({R.id.iv_back, R.id.get_code, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code:
                //获取验证码
                if (!AppHelper.isFastClick()) {
                    String phone = etPhone.getText().toString().trim();
                    if (!AppHelper.isPhoneNum(phone)) {
                        ToastUtils.mytoast(this, "请输入正确的手机号");
                        return;
                    }
                    // The countdown starts on the get_code view before the request is queued.
                    new TimeCountUtil(this, DataCommon.TimeLong, DataCommon.TimeSpcing,
                            getCode).start();
                    getCode(phone);
                }

                break;
            case R.id.tv_save:
                //保存新密码
                if (!AppHelper.isFastClick()) {
                    String phone = etPhone.getText().toString().trim();
                    if (!AppHelper.isPhoneNum(phone)) {
                        ToastUtils.mytoast(this, "请输入正确的手机号");
                        return;
                    }
                    String pw = etPw.getText().toString();
                    // Only a minimum length is checked: "12345" is rejected, while "123456"
                    // passes.
                    if (pw.length() < 6) {
                        ToastUtils.mytoast(this, "密码格式不正确");
                        return;
                    }
                    pwAgain = etPwRe.getText().toString();
                    if (!pw.equals(pwAgain)) {
                        ToastUtils.mytoast(this, "两次密码不一致");
                        return;
                    }
                    String inputCode = etCode.getText().toString().trim();
                    // After trim the input is never null; equals also returns false while code is
                    // still null, so saving needs an earlier successful code request.
                    if (inputCode == null || !inputCode.equals(code)) {
                        ToastUtils.mytoast(this, "验证码错误");
                        return;
                    }

                    hideSoftKey();
                    toSave(phone, pw);
                }
                break;
        }
    }

    /**
     * 获取验证码
     * /verificationCode
     */
    private void getCode(String phone) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/api/verificationCode?phoneNumber=" + phone
                + "&peopleDoctorId=" + Md5Utils.getData();
        Map<String, String> params = new HashMap<>();
        GsonRequest<GetBean> getRequest = new GsonRequest<>(Request.Method.GET, url, GetBean.class,
                params, new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean response) {
                dismissLoadDialog_circle();
                Logger.e("tagaaa", "  忘记密码获取验证码：   " + response.getErrmsg() + "  " +
                        response.getErrcode());
                // unbind sets getCode to null, so this skips the toast and the code update once
                // the bindings have been cleared.
                if (getCode == null) return;
                if (response.getErrcode() == 0) {
                    ToastUtils.mytoast(ForgetPwActivity.this, "验证码已发送");
                    code = response.getResult();
                    Logger.i("code", "code----->>> received");
                } else {
                    ToastUtils.mytoast(ForgetPwActivity.this, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String errorStr = error.toString();
                // The error's toString contains its class name, so a NoConnectionError gets the
                // network message and every other failure, such as a timeout, gets the server
                // message.
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(ForgetPwActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(ForgetPwActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(getRequest);
    }

    /**
     * 保存到服务器
     */
    private void toSave(String phone, String pw) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/api/resetPassWord";
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("passWord", Md5Utils.encode(pw));
        params.put("verificationCode", code);
        GsonRequest<LoginRootBean> request = new GsonRequest<>(Request.Method.POST, url, LoginRootBean.class,
                params, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean response) {
                dismissLoadDialog_circle();
                // A null response only closes the dialog, with no message shown.
                if (response != null) {
                    int errcode = response.getErrcode();
                    String msg = response.getErrmsg();
                    if (errcode == 0) {
                        saveInfo(response);
                    } else {
                        ToastUtils.mytoast(ForgetPwActivity.this, msg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(ForgetPwActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(ForgetPwActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 保存信息
     *
     * @param response
     */
    private void saveInfo(LoginRootBean response) {
        ToastUtils.mytoast(this, "修改密码成功");
        SPUtil.savePw(Md5Utils.encode(pwAgain));
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
