/*
 * Binds HotNewsDetailActivity's back image, share image, title text and web container by id, and
 * routes clicks on both images to onViewClicked through debounced listeners. unbind nulls the four
 * fields, detaches both listeners, and throws if it runs a second time.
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

public class HotNewsDetailActivity_ViewBinding implements Unbinder {
  private HotNewsDetailActivity target;

  /**
   * Both clickable views are kept here only so unbind can clear their listeners.
   */
  private View view2131296839;

  private View view2131296893;

  @UiThread
  public HotNewsDetailActivity_ViewBinding(HotNewsDetailActivity target) {
    // Delegates with the window's decor view as the lookup root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotNewsDetailActivity_ViewBinding(final HotNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found once and then cast, since the same view both fills iv_back and gets the listener; a
    // missing id or wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right2, "field 'iv_right'", ImageView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_tv and rlWeb have no click handler, so each is looked up and type-checked in a single
    // call.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    target.iv_back = null;
    target.iv_right = null;
    target.title_tv = null;
    target.rlWeb = null;

    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
