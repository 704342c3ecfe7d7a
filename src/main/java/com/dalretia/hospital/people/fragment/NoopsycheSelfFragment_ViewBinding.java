/*
 * Binds the fragment's views from the inflated layout into its fields and routes rl_add clicks to
 * onViewClicked. unbind must follow the constructor exactly once; it nulls the fields and detaches
 * the click listener.
 */
package com.dalretia.hospital.people.fragment;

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

public class NoopsycheSelfFragment_ViewBinding implements Unbinder {
  private NoopsycheSelfFragment target;

  /**
   * Keeps the rl_add view so unbind can remove the listener attached here.
   */
  private View view2131297354;

  @UiThread
  public NoopsycheSelfFragment_ViewBinding(final NoopsycheSelfFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when a view id is missing or has another type, naming
    // the field in its message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    view2131297354 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoopsycheSelfFragment target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title_tv = null;
    target.tv_right = null;
    target.rlvContent = null;
    target.tvNoData = null;

    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
