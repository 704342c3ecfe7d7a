/*
 * Base for screens. onCreate gets the shared Volley queue, inflates the subclass layout, binds
 * ButterKnife views and only then calls createView, so subclasses can use bound fields and mQueue
 * there. It also offers two lazily created progress dialogs, keyboard hiding, and a logout path.
 * That path clears the stored user, logs out of NimUIKit and restarts at the login screen.
 * onDestroy dismisses both dialogs and unbinds the views.
 */
package com.dalretia.hospital.people.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.RequestQueue;
import com.dalretia.hospital.people.activity.LoginActivity;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.utils.SPUtil;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * 页面基类：加载布局、绑定控件，再交给子类 createView
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned before createView, so requests built there or later can be queued.
     */
    protected RequestQueue mQueue;
    private ProgressDialog loadDialog;
    private ProgressDialog circleDialog;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void createView(View v, Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueue = PeopleApplication.getRequestQueue(this);
        // Inflated with no parent; the root is passed to createView as v.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(view);
        // Bound after setContentView so ButterKnife can find the views; createView runs last so it
        // sees bound fields.
        unbinder = ButterKnife.bind(this);
        createView(view, savedInstanceState);
    }

    public void showLoadDialog() {
        if (loadDialog == null) {
            // Created once and reused on later calls.
            loadDialog = new ProgressDialog(this);
            loadDialog.setMessage("加载中...");
        }
        // Skipped once the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            loadDialog.show();
        }
    }

    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showLoadDialog_circle() {
        if (circleDialog == null) {
            circleDialog = new ProgressDialog(this);
            // Unlike the load dialog, this one cannot be dismissed by the user pressing back.
            circleDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            circleDialog.show();
        }
    }

    public void dismissLoadDialog_circle() {
        if (circleDialog != null && circleDialog.isShowing()) {
            circleDialog.dismiss();
        }
    }

    public void hideSoftKey() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 登录失效（errcode 20003）：清除用户，回到登录页
     */
    public void breakLogin() {
        breakLogin(this);
    }

    static void breakLogin(Context context) {
        SPUtil.clearUser();
        NimUIKit.logout();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(IntentConfig.State, DataCommon.Landfall);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
        // return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog from outliving its activity's window.
        dismissLoadDialog();
        dismissLoadDialog_circle();
        // unbinder is null if onCreate never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
