/*
 * Binds four views of a MyOrderStateActivity and sends back-icon taps to its no-argument
 * onViewClicked. unbind clears the fields and the listener and throws if it is called a second
 * time.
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

public class MyOrderStateActivity_ViewBinding implements Unbinder {
  /**
   * A null value after unbind is what the guard in unbind checks.
   */
  private MyOrderStateActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View view7f090265;

  @UiThread
  public MyOrderStateActivity_ViewBinding(MyOrderStateActivity target) {
    // Looks up views under the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderStateActivity_ViewBinding(final MyOrderStateActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the quoted names in the message, if iv_back is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderStateActivity target = this.target;
    // This stops a second unbind from running on an activity whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener releases the activity reference held by the anonymous listener.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
  }
}
