/*
 * Wires PwManagerActivity to its layout. The title is bound as a plain field, while the back
 * button and the two password rows are bound and also given debouncing click listeners that
 * forward to onViewClicked. The three clickable views are kept in private fields so unbind can
 * detach their listeners. unbind clears all four activity fields, detaches the listeners and may
 * run only once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class PwManagerActivity_ViewBinding implements Unbinder {
  private PwManagerActivity target;

  private View ivBackView;

  private View rlPwForgetView;

  private View rlPwChangeView;

  @UiThread
  public PwManagerActivity_ViewBinding(PwManagerActivity target) {
    // Uses the window's decor view as the root for every id lookup, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwManagerActivity_ViewBinding(final PwManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // castView checks the view against RelativeLayout, so a view of another type under this id
    // fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.rl_pw_forget, "field 'rlPwForget' and method 'onViewClicked'");
    target.rlPwForget = Utils.castView(view, R.id.rl_pw_forget, "field 'rlPwForget'", RelativeLayout.class);
    rlPwForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pw_change, "field 'rlPwChange' and method 'onViewClicked'");
    target.rlPwChange = Utils.castView(view, R.id.rl_pw_change, "field 'rlPwChange'", RelativeLayout.class);
    rlPwChangeView = view;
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
    PwManagerActivity target = this.target;
    // Clearing target before anything else makes any later unbind call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.rlPwForget = null;
    target.rlPwChange = null;

    // The listeners are removed from the views themselves because each one captures the activity,
    // and the views would otherwise keep a reference to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPwForgetView.setOnClickListener(null);
    rlPwForgetView = null;
    rlPwChangeView.setOnClickListener(null);
    rlPwChangeView = null;
  }
}
