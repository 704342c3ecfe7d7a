/*
 * Connects RegisterNewsActivity's view fields and its onViewClicked handler to the views in its
 * layout. The constructor looks up each id under a root view, casts the view and assigns it to its
 * field. It also attaches a listener that forwards clicks to onViewClicked. tv_yinsi and tv_know
 * get only a listener, with no field. unbind reverses all of this and may be called just once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class RegisterNewsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind, where it is set to null to mark the
     * bindings as cleared.
     */
    private RegisterNewsActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener, including from tv_yinsi
     * and tv_know, which have no field in the activity.
     */
    private View iconBackView;
    private View getCodeView;
    private View tvRegisterView;
    private View tvAgreeView;
    private View ivAgreeView;
    private View tvYinsiView;
    private View tvKnowView;

    @UiThread
    public RegisterNewsActivity_ViewBinding(RegisterNewsActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content can be
        // found below it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterNewsActivity_ViewBinding(final RegisterNewsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method that need it and appears in the error message.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
        target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
        iconBackView = view;
        // This listener filters out rapid repeated clicks before calling onViewClicked, which adds
        // its own isFastClick check for most ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onViewClicked'");
        target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
        ivAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view only needs the click handler, so it is looked up and given a listener but
        // never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
        tvYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
        tvKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterNewsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null is what makes checks such as `getCode != null` in the
        // activity skip network replies that arrive after unbinding.
        target.iconBack = null;
        target.etPhone = null;
        target.getCode = null;
        target.etCode = null;
        target.etPw = null;
        target.tvRegister = null;
        target.tvAgree = null;
        target.iv_agree = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // activity.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        ivAgreeView.setOnClickListener(null);
        ivAgreeView = null;
        tvYinsiView.setOnClickListener(null);
        tvYinsiView = null;
        tvKnowView.setOnClickListener(null);
        tvKnowView = null;
    }
}
