/*
 * Connects FollowDisActivity's @BindView fields and onViewClicked to views in its layout. The
 * constructor looks up each id under source, casts it to the field's type and stores it on the
 * target. It wires the back and next views to onViewClicked through debouncing click listeners.
 * unbind reverses all of this and may run only once. The views must already exist when the
 * constructor runs.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class FollowDisActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind, so a second unbind can be detected.
   */
  private FollowDisActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131296839;

  /**
   * Kept so unbind can detach the click listener from the next view.
   */
  private View view2131296425;

  @UiThread
  public FollowDisActivity_ViewBinding(FollowDisActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDisActivity_ViewBinding(final FollowDisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, so a layout lacking iv_back fails
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296839 = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", TextView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    target.llShowSymptom = Utils.findRequiredViewAsType(source, R.id.ll_show_symptom, "field 'llShowSymptom'", LinearLayout.class);
    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'tvSymptom'", TextView.class);
    target.tvSelectHave = Utils.findRequiredViewAsType(source, R.id.tv_select_have, "field 'tvSelectHave'", TextView.class);
    target.llSelectSymptom = Utils.findRequiredViewAsType(source, R.id.ll_select_symptom, "field 'llSelectSymptom'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDisActivity target = this.target;
    // Calling unbind after the bindings are cleared throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.btNext = null;
    target.llBt = null;
    target.llShowSymptom = null;
    target.tvSymptom = null;
    target.tvSelectHave = null;
    target.llSelectSymptom = null;
    target.rlContent = null;
    target.scContent = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
