/*
 * Connects the activity's view fields to the views in its layout and routes clicks on the back
 * button to onViewClicked. The constructor looks up each view by id and writes it into the
 * matching field of the activity. unbind reverses this by clearing those fields and detaching the
 * click listener.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class PreResultActivity_ViewBinding implements Unbinder {
  private PreResultActivity target;

  private View viewIvBack;

  @UiThread
  public PreResultActivity_ViewBinding(PreResultActivity target) {
    // With no explicit root view, lookups start from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreResultActivity_ViewBinding(final PreResultActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    // A required lookup throws an exception naming the field when the id is absent, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back view is kept so unbind can remove its listener later.
    viewIvBack = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.homeTitleRlayout = Utils.findRequiredViewAsType(source, R.id.home_title_rlayout, "field 'homeTitleRlayout'", RelativeLayout.class);
    target.rclResult = Utils.findRequiredViewAsType(source, R.id.rcl_result, "field 'rclResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreResultActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.ivBack = null;
    target.titleTv = null;
    target.homeTitleRlayout = null;
    target.rclResult = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
