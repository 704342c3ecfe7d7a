/*
 * Binds ChattingNoteActivity's back icon, title and list view into its fields and sends back-icon
 * clicks to the no-argument onViewClicked(). unbind() clears these fields, detaches the listener
 * and throws if it is called twice.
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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ChattingNoteActivity_ViewBinding implements Unbinder {
  private ChattingNoteActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed after ivBack is
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public ChattingNoteActivity_ViewBinding(ChattingNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChattingNoteActivity_ViewBinding(final ChattingNoteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, because the activity's handler takes no arguments and only
        // handles going back.
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.rlvContent = null;

    // Detaching the listener drops its hold on the activity, so the view no longer keeps it
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
