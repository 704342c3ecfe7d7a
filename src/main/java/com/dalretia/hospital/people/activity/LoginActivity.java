/*
 * Handles phone-and-password login. Opening the screen clears the stored user, and when the launch
 * intent carries the Landfall state, a notice says the account was signed in on another device. A
 * login click validates the input and posts the phone number with an MD5 hash of the password. A
 * successful reply stores the user, token and chat credentials, logs in to chat, opens
 * MainsActivity and closes this screen. The other clicks open registration or password reset, or
 * toggle whether the password is visible, and onResume/onPause bracket page timing for analytics.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.dalretia.hospital.people.bean.LoginBean;
import com.dalretia.hospital.people.bean.LoginRootBean;
import com.dalretia.hospital.people.chatting.utils.ChattingUtils;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.Md5Utils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.home_title_rlayout)
    RelativeLayout homeTitleRlayout;


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.iv_pw_show)
    ImageView ivPwShow;
    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    private Intent intent;
    /**
     * Set from the field on each login click and read again in toBreakHome, so the hash it stores
     * matches the password that was sent.
     */
    private String pw;

    //标记是否显示密码
    private boolean isShow = false;

    @Override
    public void createView(View mView, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.GONE);
        titleTv.setText(getResources().getString(R.string.tv_login));
        // Any previously saved user is cleared every time this screen is created.
        SPUtil.clearUser();

        String state = getIntent().getStringExtra(IntentConfig.State);
        // The constant is the receiver of equals, so a missing extra (null) simply skips the
        // dialog.
        if(DataCommon.Landfall.equals(state)){
            showTitleDialog();
        }
    }


    @OnClick({R.id.tv_login, R.id.tv_register, R.id.iv_pw_show, R.id.tv_forget_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register://注册
                // The fast-click check returns early, so rapid repeat taps do not start duplicate
                // screens or requests.
                if(AppHelper.isFastClick()) return;
                MobclickAgent.onEvent(this,"Logregister");
                intent = new Intent(this, RegisterNewsActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_forget_pw://忘记密码
                if(AppHelper.isFastClick()) return;
                MobclickAgent.onEvent(this,"Logforgetpw");
                intent = new Intent(this, ForgetPwActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_login://登录
                if(AppHelper.isFastClick()) return;
                String phone = etPhone.getText().toString();
                // Phone format is checked before password format, and each failure shows a toast
                // and stops.
                if(!AppHelper.isPhoneNum(phone)){
                    ToastUtils.mytoast(this,"请输入正确的手机号码");
                    return;
                }
                pw = etPw.getText().toString();
                if(!AppHelper.isPassWord(pw)){
                    ToastUtils.mytoast(this,"密码格式不正确");
                    return;
                }
                MobclickAgent.onEvent(this,"Logbtn");
                toLogin(phone,pw);
                break;

            case R.id.iv_pw_show://显示密码
                MobclickAgent.onEvent(this,"Logpwshow");
                // When isShow is false, the password is shown as plain text and the icon switches
                // to the hide state; when it is true, masking is restored. The flag then flips.
                if(isShow){
                    ivPwShow.setImageResource(R.drawable.icon_pwshow);
                    etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    ivPwShow.setImageResource(R.drawable.icon_pwhide);
                    etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isShow = !isShow;
                break;
        }
    }



    /**
     * Hides the keyboard and shows a circular loader before posting. Every callback path closes
     * that loader before doing anything else.
     */
    private void toLogin(String phone,String pw) {
        hideSoftKey();//隐藏软键盘
        showLoadDialog_circle();

        String loginUrl = HttpUtils.HTTPS_URL + HttpListManager.LoginUrl;
        Map<String, String> mapData = new HashMap<>();
        mapData.put("phoneNumber",phone);
        // Only the MD5 hash of the password is sent, under the key passWord.
        mapData.put("passWord", Md5Utils.encode(pw));

        GsonRequest<LoginRootBean> mrequest = new GsonRequest<LoginRootBean>(Request.Method.POST, loginUrl, LoginRootBean.class, mapData, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean response) {
                dismissLoadDialog_circle();
                if (response != null) {
                    int errcode = response.getErrcode();
                    String message = response.getErrmsg();
                    // errcode 0 proceeds to the home screen, and 20003 gets a fixed
                    // disabled-account message. Any other code shows the server's errmsg; a null
                    // response does nothing beyond closing the loader.
                    if (errcode == 0) {
                        toBreakHome(response);
                    }else if (errcode == 20003){
                        ToastUtils.mytoast(LoginActivity.this, "账号被禁用");
                    } else {
                        ToastUtils.mytoast(LoginActivity.this, message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                // Connection failures and other failures are told apart by the error text and
                // shown in a dialog rather than a toast.
                String strErr = error.toString();
                if (strErr != null && strErr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(LoginActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(LoginActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mrequest);
    }

    private void toBreakHome(LoginRootBean response) {
        LoginBean result = response.getResult();
        // A success reply with no result is ignored, so the user stays on this screen.
        if(result==null) return;
        // Saves the customer id, the hashed password, the phone number and the reply's tokenId,
        // then the chat id and token. Chat login comes after these saves.
        SPUtil.saveUserId(result.getCustomerId(),Md5Utils.encode(pw),result.getPhoneNumber(),response.getTokenId());
        SPUtil.saveYunXin(result.getYunxinId(),result.getYunxinToken());
        ChattingUtils.toLogin();

        intent = new Intent(this, MainsActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so Back from the home screen does not return here.
        finish();
    }



    /**
     * Builds the signed-in-elsewhere notice from a custom layout and fills in its title, message
     * and button text.
     */
    private void showTitleDialog(){
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_submit_patient, null);
        TextView update_diglog_data = (TextView) dialogView.findViewById(R.id.update_diglog_data);
        TextView update_dialog_info = (TextView) dialogView.findViewById(R.id.update_dialog_info);
        TextView tv_updata = (TextView) dialogView.findViewById(R.id.tv_updata);
        update_diglog_data.setText("下线通知");
        update_dialog_info.setText("您的账号在另一台设备登录，请注意账号信息安全，如非本人操作请重新登录后立即修改密码");
        tv_updata.setText("确定");
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        //将布局设置为AlertDialog的显示View
        dialog.show();
        // The content view is set after show() because an AlertDialog installs its own content
        // when it is first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(dialogView);
        // Outside taps no longer dismiss the dialog; the Back key still does, since it stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);

        //设置AlertDialog的背景为透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        RelativeLayout rl_up_data = (RelativeLayout) dialogView.findViewById(R.id.rl_up_data);
        // The only in-dialog control simply closes the notice.
        rl_up_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Logpagetime");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Logpagetime");
        MobclickAgent.onPause(this);
    }
}
