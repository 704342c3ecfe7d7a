/*
 * Builds LoginActivity's view bindings from a root view, assigning nine fields and checking that
 * each view exists and has the expected widget type. Clicks on ivPwShow, tvLogin, tvRegister and
 * tvForgetPw go through debounced listeners to the activity's single onViewClicked(View). Those
 * four views are also kept in fields so unbind can detach their listeners. unbind may run only
 * once after construction, because a second call throws.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Each of the four View fields keeps a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131296888;

  private View view2131297904;

  private View view2131297981;

  private View view2131297875;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text is only used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.homeTitleRlayout = Utils.findRequiredViewAsType(source, R.id.home_title_rlayout, "field 'homeTitleRlayout'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Lookup and cast are split here because the same view is needed both for the field and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_pw_show, "field 'ivPwShow' and method 'onViewClicked'");
    target.ivPwShow = Utils.castView(view, R.id.iv_pw_show, "field 'ivPwShow'", ImageView.class);
    view2131296888 = view;
    // ButterKnife's debouncing listener filters out rapid repeated taps, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131297981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "field 'tvForgetPw' and method 'onViewClicked'");
    target.tvForgetPw = Utils.castView(view, R.id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
    view2131297875 = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call hits the guard above.
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.homeTitleRlayout = null;
    target.etPhone = null;
    target.ivPwShow = null;
    target.etPw = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForgetPw = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297904.setOnClickListener(null);
    view2131297904 = null;
    view2131297981.setOnClickListener(null);
    view2131297981 = null;
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
  }
}
