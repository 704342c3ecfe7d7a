/*
 * Logs a user in with a phone number and an SMS code. Tapping the get-code button checks the
 * number, starts a countdown bound to that button and requests a code; a successful reply stores
 * the returned code in a field. Tapping login checks the number again and requires the typed code
 * to equal that stored code before posting both to the login endpoint. On errcode 0 the returned
 * user, token and chat credentials are saved, the chat login starts and this screen is replaced by
 * the main screen.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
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
import java.util.Map;

/**
 * 短信验证登录页面
 */
public class CodeLoginActivity extends BaseActivity {
    /**
     * Shared by every navigation branch, so it only holds the most recently started Intent.
     */
    private Intent intent;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_pw_show)
    ImageView ivPwShow;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.get_code)
    TextView getCode;
    /**
     * Code from the last successful get-code reply; null until one arrives, so login is refused
     * with the enter-code toast before a code has been received, and each later successful reply
     * overwrites it.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The layout is shared with password login, so the visibility toggle and forgot-password
        // link are hidden, the get-code button is shown and the second field is turned into the
        // SMS code input.
        ivPwShow.setVisibility(View.GONE);
        getCode.setVisibility(View.VISIBLE);
        etPw.setHint("请输入短信验证码");
        tvForgetPw.setVisibility(View.GONE);

        // Called on every creation of this screen, before any login attempt.
        SPUtil.clearUser();
    }

    /**
     * One handler serves all five clicks; every action except back is skipped when
     * AppHelper.isFastClick reports a repeated tap.
     */
    @OnClick({R.id.icon_back, R.id.get_code, R.id.tv_forget_pw, R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.icon_back:
                finish();

                break;
            case R.id.tv_login:
                // The analytics event is sent on every tap, before the fast-click guard, so rapid
                // repeat taps are still counted.
                MobclickAgent.onEvent(CodeLoginActivity.this, "Logbtn");
                if (!AppHelper.isFastClick()) {
                    String account = etPhone.getText().toString();

                    // Checks run in order: number format, then a code both typed and received,
                    // then exact equality; the first failure shows a toast and stops.
                    if (!AppHelper.isPhoneNum(account)) {
                        ToastUtils.mytoast(this, "请输入正确的手机号码");
                        return;
                    }

                    String inputCode = etPw.getText().toString();
                    if (TextUtils.isEmpty(inputCode) || TextUtils.isEmpty(code)) {
                        ToastUtils.mytoast(this, "请输入验证码");
                        return;
                    }
                    // For example, if the last reply stored 4821 and the user typed 4812, no
                    // request is sent.
                    if (!inputCode.equals(code)) {
                        ToastUtils.mytoast(this, "验证码不正确");
                        return;
                    }
                    hideSoftKey();
                    // The stored code is sent, which after the check above equals what was typed.
                    toLogin(account, code);
                }
                break;
            case R.id.tv_register:
                if (!AppHelper.isFastClick()) {

                    intent = new Intent(this, RegisterNewsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_forget_pw:
                if (!AppHelper.isFastClick()) {

                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.get_code:
                if (!AppHelper.isFastClick()) {
                    String account = etPhone.getText().toString().trim();
                    if (!AppHelper.isPhoneNum(account)) {
                        ToastUtils.mytoast(this, "请输入正确的手机号");
                        return;
                    }


                    // The countdown starts before the request is queued, so it runs whether or not
                    // the code request succeeds; its length and step come from DataCommon.
                    TimeCountUtil time = new TimeCountUtil(this, DataCommon.TimeLong, DataCommon.TimeSpcing, getCode);
                    time.start();
                    getCode(account);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 去登录
     *
     * @param account
     * @param code
     */
    private void toLogin(String account, String code) {
        // The loading dialog is dismissed by both the success and error callbacks, so it closes
        // whichever way the request ends.
        showLoadDialog();
        String requestUrl = HttpUtils.HTTPS_URL + HttpListManager.CodeLoginUrl;
        // The number goes under phoneNumber and the code under text; GsonRequest parses the reply
        // into LoginRootBean.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", account);
        map.put("text", code);

        GsonRequest<LoginRootBean> request = new GsonRequest<LoginRootBean>(Request.Method.POST, requestUrl, LoginRootBean.class, map,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean loginRootBean) {

                        dismissLoadDialog();

                        // A null reply is ignored with no message; any non-zero errcode shows the
                        // server's errmsg.
                        if (loginRootBean != null) {
                            int errcode = loginRootBean.getErrcode();
                            String errmsg = loginRootBean.getErrmsg();
                            if (errcode == 0) {
                                //保存信息
                                toBreakHome(loginRootBean);
                            } else {
                                ToastUtils.mytoast(CodeLoginActivity.this, errmsg);
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissLoadDialog();

                // A Volley error's toString begins with its class name, so NoConnectionError gets
                // its own message while every other failure, such as a timeout or server error,
                // shares the server message.
                String eror = error.toString();
                if (eror != null && eror.contains("NoConnectionError")) {
                    ToastUtils.mytoast(CodeLoginActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(CodeLoginActivity.this, "提示：服务器连接失败");

                }

            }
        });

        // mQueue comes from BaseActivity; the request runs asynchronously and this method returns
        // at once.
        mQueue.add(request);
    }


    /**
     * 保存信息跳转到首页
     *
     * @param loginBean
     */
    private void toBreakHome(LoginRootBean loginBean) {
        // A success reply with no result leaves the user on this screen with no message.
        LoginBean bean = loginBean.getResult();
        if (bean == null) {
            return;
        }

        // The token is taken from the root reply, not from the result bean.
        SPUtil.saveUserId(bean.getCustomerId(), bean.getPassWord(), bean.getPhoneNumber(), loginBean.getTokenId());
        SPUtil.saveYunXin(bean.getYunxinId(), bean.getYunxinToken());

        ChattingUtils.toLogin();

        intent = new Intent(this, MainsActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so going back from the main screen does not return here.
        finish();
    }


    /**
     * 显示下线通知弹窗
     */
    private void showTitleDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.alert_submit_patient, null);
        TextView title = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView content = (TextView) view.findViewById(R.id.update_dialog_info);
        TextView bt = (TextView) view.findViewById(R.id.tv_updata);

        title.setText("下线通知");
        content.setText("您的账号在另一台设备登录，请注意账号信息安全，如非本人操作请重新登录后立即修改密码");
        bt.setText("确定");


        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The custom view is set on the window after show, once the dialog has built its own
        // content, so the inflated layout replaces it.
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Taps outside do not close the dialog; the rl_up_data click does.
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, leaving only the inflated layout's own
        // background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout updata = (RelativeLayout) view.findViewById(R.id.rl_up_data);

        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗体
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("Logpagetime");
        MobclickAgent.onResume(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("Logpagetime");
        MobclickAgent.onPause(this);

    }


    /**
     * 发送登录验证码
     *
     * @param phone
     */
    private void getCode(String phone) {
        // Both the number and the Md5Utils.getData value travel as query parameters, so the params
        // map stays empty for this GET.
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetLoginCodeUrl + "?phoneNumber=" + phone + "&peopleDoctorId=" + Md5Utils.getData();
        Map<String, String> map = new HashMap<>();

        GsonRequest<GetBean> gsonRequest = new GsonRequest<>(Request.Method.GET, url, GetBean.class, map, new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean getBean) {

                Logger.e("tagaaa", "  登录获取验证码：   " + getBean.getErrmsg() + "  " + getBean.getErrcode());

                int errcode = getBean.getErrcode();
                // Only errcode 0 stores a code; any other value shows the failure toast and leaves
                // any earlier code unchanged.
                if (getCode != null && errcode == 0) {
                    ToastUtils.mytoast(CodeLoginActivity.this, "验证码已发送");
                    code = getBean.getResult();


                } else {
                    ToastUtils.mytoast(CodeLoginActivity.this, "验证码发送失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // No loading dialog is shown for this request, so nothing is dismissed here, and
                // the countdown keeps running after a failure.
                String eror = error.toString();
                if (eror != null && eror.contains("NoConnectionError")) {
                    ToastUtils.mytoast(CodeLoginActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(CodeLoginActivity.this, "提示：服务器连接失败");

                }
            }
        });

        mQueue.add(gsonRequest);

    }


}
