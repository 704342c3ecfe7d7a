/*
 * Wires a HealthyRoomActivity's view fields to views in its layout, sends back-button clicks to
 * the activity, and undoes both on unbind. The one-argument constructor uses the window's decor
 * view as the search root and delegates to the two-argument one. That constructor looks up each
 * view by id, checks its type and assigns it straight into the activity's fields. The back view is
 * kept in its own field so unbind can detach its listener, and unbind may run only once per
 * binding.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.view.ObNestedScrollView;

public class HealthyRoomActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private HealthyRoomActivity target;

  /**
   * The back view, kept so unbind can remove the click listener it was given; the activity itself
   * holds no field for it.
   */
  private View view2131296839;

  @UiThread
  public HealthyRoomActivity_ViewBinding(HealthyRoomActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyRoomActivity_ViewBinding(final HealthyRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ObNestedScrollView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight2 = Utils.findRequiredViewAsType(source, R.id.tv_weight2, "field 'tv_weight2'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_weight3 = Utils.findRequiredViewAsType(source, R.id.tv_weight3, "field 'tv_weight3'", TextView.class);
    target.tv_heartrate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tv_heartrate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.rlSlow = Utils.findRequiredViewAsType(source, R.id.rlSlow, "field 'rlSlow'", RecyclerView.class);
    target.llChest = Utils.findRequiredViewAsType(source, R.id.llChest, "field 'llChest'", LinearLayout.class);
    target.rlChest = Utils.findRequiredViewAsType(source, R.id.rlChest, "field 'rlChest'", RecyclerView.class);
    // Looked up without a type check because it is only used as a click source and is never stored
    // in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296839 = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // debounced, so a rapid double tap reaches onViewClicked once.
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
    HealthyRoomActivity target = this.target;
    // Reading target into a local first lets the check and the clearing act on one value; a second
    // unbind throws here instead of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.titleTv = null;
    target.sv = null;
    target.rlNoData = null;
    target.date = null;
    target.tv_patient_name = null;
    target.tv_height = null;
    target.tv_weight2 = null;
    target.tv_phone = null;
    target.tv_weight = null;
    target.tv_weight3 = null;
    target.tv_heartrate = null;
    target.tv_score = null;
    target.rlSlow = null;
    target.llChest = null;
    target.rlChest = null;

    // Removing the listener drops the anonymous listener's reference back to target.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
