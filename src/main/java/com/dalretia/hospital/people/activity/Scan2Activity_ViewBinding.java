/*
 * Binds Scan2Activity's back arrow, title and right-hand title text to its layout. Clicks on both
 * the back arrow and the right-hand text go to the same onViewClicked method, which has to tell
 * them apart by view id. The views are looked up under the decor view by default, and a missing id
 * or wrong type raises an exception. unbind clears the three fields and both click listeners, and
 * it throws if called a second time.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class Scan2Activity_ViewBinding implements Unbinder {
  private Scan2Activity target;

  private View ivBackView;

  /**
   * Both clickable views are kept so that unbind can detach their listeners; titleTv needs no such
   * field because it has no listener.
   */
  private View titleTvRightView;

  @UiThread
  public Scan2Activity_ViewBinding(Scan2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Scan2Activity_ViewBinding(final Scan2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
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
    Scan2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.titleTv = null;
    target.titleTvRight = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
  }
}
