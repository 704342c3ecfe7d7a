/*
 * Lets the user change their password. The save click checks the three text fields against each
 * other and against the password held by SPUtil. toSave then posts the MD5 of the old and new
 * passwords, with the user id, to the edit-password endpoint. On a zero error code saveInfo stores
 * the MD5 of the new password and opens LoginActivity; other codes show the server message, and
 * Volley errors show a dialog. newPw is shared between the click handler and saveInfo, so it must
 * be set before the request is sent.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.LoginRootBean;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.Md5Utils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PwChangerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_old_pw)
    EditText etOldPw;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_pw_re)
    EditText etPwRe;
    @BindView(R.id.tv_change_save)
    TextView tvSave;

    /**
     * Set by the save click before toSave runs and read again in saveInfo when the response
     * arrives; a second click while a request is pending overwrites it.
     */
    private String newPw;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText(getResources().getString(R.string.pw_change));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pw_change;
    }

    @OnClick({R.id.iv_back, R.id.tv_change_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_save:
                // Checks run in a fixed order, and the first failure shows a toast and stops the
                // click. Empty fields are rejected before the format check, and the format check
                // covers only the new password, not its confirmation.
                String oldPw = etOldPw.getText().toString();
                if (TextUtils.isEmpty(oldPw)) {
                    ToastUtils.mytoast(this, "请输入原来的密码");
                    return;
                }
                newPw = etPw.getText().toString();
                if (TextUtils.isEmpty(newPw)) {
                    ToastUtils.mytoast(this, "请输入新密码");
                    return;
                }
                String newPwRe = etPwRe.getText().toString();
                if (TextUtils.isEmpty(newPwRe)) {
                    ToastUtils.mytoast(this, "请输入确认密码");
                    return;
                }
                if (!AppHelper.isPassWord(newPw)) {
                    ToastUtils.mytoast(this, "密码格式不正确");
                    return;
                }

                // The old password passes if the stored value equals it as typed, or equals its
                // MD5 ignoring case, so either stored form is accepted.
                if (!SPUtil.getUserPw().equals(oldPw) && !SPUtil.getUserPw().equalsIgnoreCase(Md5Utils.encode(oldPw))) {
                    ToastUtils.mytoast(this, "原来的密码不正确");
                    return;
                }

                // This comparison runs only after the format and old-password checks pass, so a
                // mismatch between the two new fields is reported last.
                if (!newPw.equals(newPwRe)) {
                    ToastUtils.mytoast(this, "输入的新密码不一致");
                    return;
                }
                toSave(oldPw, newPw);
                break;
        }
    }
    /*
     * 修改密码
     * */

    private void toSave(String oldPw, String newPassword) {
        // Both passwords are sent as MD5 hashes rather than as typed, and the customer id comes
        // from SPUtil.
        String url = HttpUtils.HTTPS_URL + "/api/editpassword";
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", Md5Utils.encode(oldPw));
        params.put("newPassword", Md5Utils.encode(newPassword));
        params.put("customerId", SPUtil.getUserId());
        GsonRequestForm<LoginRootBean> form = new GsonRequestForm<>(url, params, LoginRootBean.class, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean response) {
                // A null response is ignored without any message; errcode 0 means success, and any
                // other code shows errmsg as returned.
                if (response != null) {
                    int code = response.getErrcode();
                    String message = response.getErrmsg();
                    if (code == 0) {
                        ToastUtils.mytoast(PwChangerActivity.this, "修改密码成功");
                        saveInfo(response);
                    } else {
                        ToastUtils.mytoast(PwChangerActivity.this, message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is classified by searching the error's text for NoConnectionError;
                // every other failure gets the generic server-error message.
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PwChangerActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PwChangerActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // mQueue comes from BaseActivity; add returns at once, and the listeners above run later
        // when Volley delivers the result.
        mQueue.add(form);
    }

    private void saveInfo(LoginRootBean info) {
        // Saves the MD5 of newPw, the value taken at the click, matching the hashed form sent in
        // the request; this activity is not finished before LoginActivity opens.
        SPUtil.savePw(Md5Utils.encode(newPw));
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

}
