/*
 * Binds five views of a MyOrderActivity into its fields and sends taps on the back icon to the
 * activity's onViewClicked. The constructor does the lookups. unbind clears the fields and the one
 * listener, and it may be called only once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; after that, null marks the bindings as cleared.
   */
  private MyOrderActivity target;

  /**
   * Keeps the back icon so unbind can detach its click listener.
   */
  private View view7f090265;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back is missing, this throws an IllegalStateException whose message includes the
    // quoted field and method names.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090265 = view;
    // Debounced, so a quick double tap on back calls onViewClicked once and does not finish the
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these lookups throws if the view is missing or has a different class.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.scPager = Utils.findRequiredViewAsType(source, R.id.sc_pager, "field 'scPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A repeated unbind throws here rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_right = null;
    target.title_tv = null;
    target.tabLayout = null;
    target.scPager = null;

    // Detaching the listener drops the anonymous object that holds the activity through the
    // captured target.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
  }
}
