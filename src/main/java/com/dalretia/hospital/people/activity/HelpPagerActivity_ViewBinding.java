/*
 * Binds HelpPagerActivity's four view fields from a root view and sends clicks on both the back
 * and share images to its onViewClicked, which tells them apart by id. unbind clears the fields
 * and both listeners and may be called only once.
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

public class HelpPagerActivity_ViewBinding implements Unbinder {
  private HelpPagerActivity target;

  /**
   * Kept with view2131296893 so unbind can detach the listeners from the same two views.
   */
  private View view2131296839;

  private View view2131296893;

  @UiThread
  public HelpPagerActivity_ViewBinding(HelpPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPagerActivity_ViewBinding(final HelpPagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split because the same view is both stored as ivBack and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296839 = view;
    // Debounced, so a rapid second tap is dropped; this matters because onViewClicked may finish
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivShape' and method 'onViewClicked'");
    target.ivShape = Utils.castView(view, R.id.iv_right2, "field 'ivShape'", ImageView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpPagerActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.ivShape = null;
    target.rlWeb = null;

    // Detaching the listeners drops their hold on target.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
