/*
 * Connects DoctorAllArticleActivity's annotated fields to views found under a root view and routes
 * clicks on the back image to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind clears the fields and the click listener, and a second call throws
 * IllegalStateException.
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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DoctorAllArticleActivity_ViewBinding implements Unbinder {
  private DoctorAllArticleActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131296839;

  @UiThread
  public DoctorAllArticleActivity_ViewBinding(DoctorAllArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorAllArticleActivity_ViewBinding(final DoctorAllArticleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws if the view is absent or not of the given class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAllArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes any later unbind call fail the check above.
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.rlvContent = null;
    target.rlNoData = null;

    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
