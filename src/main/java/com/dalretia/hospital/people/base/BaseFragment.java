/*
 * Base fragment that, once attached, keeps the host Activity and the app-wide Volley queue, then
 * in onCreateView inflates the subclass layout, binds ButterKnife views to it and calls initView
 * so subclasses start with bound fields. One progress dialog is built lazily and reused across
 * show and dismiss calls. onDestroyView dismisses that dialog and unbinds the views before the
 * view hierarchy goes away.
 */
package com.dalretia.hospital.people.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.RequestQueue;

/**
 * 碎片基类：加载布局、绑定控件，再交给子类 initView
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected RequestQueue mQueue;
    private ProgressDialog loadDialog;
    private Unbinder unbinder;

    protected abstract int initLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context type throws
        // ClassCastException here.
        mActivity = (Activity) context;
        mQueue = PeopleApplication.getRequestQueue(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        // Binding must come before initView, or the injected view fields would still be null when
        // subclasses use them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void showLoadDialog() {
        // The dialog is created on the first call only and reused after that.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(mActivity);
            loadDialog.setMessage("加载中...");
        }
        // Showing is skipped while the Activity is finishing, so no dialog window is opened on a
        // dying Activity.
        if (!mActivity.isFinishing()) {
            loadDialog.show();
        }
    }

    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void breakLogin() {
        BaseActivity.breakLogin(mActivity);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before unbinding so the dialog never outlives the view.
        dismissLoadDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
