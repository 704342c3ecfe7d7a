/*
 * Binds KepuActivity's views and click handlers. The constructor finds each required view by id in
 * the given root, fills the activity's fields, and sends clicks on the back icon, the search row
 * and the search box to onViewClicked through debouncing listeners. unbind clears the fields,
 * removes the three listeners and drops the activity reference, and it can run only once.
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

public class KepuActivity_ViewBinding implements Unbinder {
  private KepuActivity target;

  private View ivBackView;

  private View rlSearchView;

  private View etSearchCircleView;

  @UiThread
  public KepuActivity_ViewBinding(KepuActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KepuActivity_ViewBinding(final KepuActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent. The text names the field and method for that error.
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
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // rl_search is both a field and a click target, so the view is looked up and then cast, as
    // iv_back is.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_search_circle gets only a click listener and no field. The view is kept only so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.et_search_circle, "method 'onViewClicked'");
    etSearchCircleView = view;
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
    KepuActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.rlvContent = null;
    target.rlNoData = null;
    target.rl_search = null;

    // Removing the listeners stops the kept views from holding the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    etSearchCircleView.setOnClickListener(null);
    etSearchCircleView = null;
  }
}
