/*
 * Binds LaboratoryActivity's annotated fields to views found in a source view, and wires four
 * clickable views to its onViewClicked through debouncing listeners. The constructor stores the
 * target and each clickable view. unbind later uses those references to null out the target's
 * fields and detach the listeners, and it may run only once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class LaboratoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LaboratoryActivity target;

  /**
   * This field and the three below hold the clickable views for the back button, the usual tab,
   * the all tab and the top bar, so that unbind can remove their listeners.
   */
  private View view2131296839;

  private View view2131297796;

  private View view2131297793;

  private View view2131297058;

  @UiThread
  public LaboratoryActivity_ViewBinding(LaboratoryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaboratoryActivity_ViewBinding(final LaboratoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing view raises an exception whose message includes this description. castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296839 = view;
    // Clicks that come in quick succession are dropped, and the remaining ones are forwarded to
    // the activity's single switch handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and type-checked in one step, and no listener is
    // attached.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_analysis_usual, "field 'tvAnalysisUsual' and method 'onViewClicked'");
    target.tvAnalysisUsual = Utils.castView(view, R.id.tv_analysis_usual, "field 'tvAnalysisUsual'", TextView.class);
    view2131297796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analysis_all, "field 'tvAnalysisAll' and method 'onViewClicked'");
    target.tvAnalysisAll = Utils.castView(view, R.id.tv_analysis_all, "field 'tvAnalysisAll'", TextView.class);
    view2131297793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvAnalys1 = Utils.findRequiredViewAsType(source, R.id.lv_analys1, "field 'lvAnalys1'", ListView.class);
    target.rlvLavItem = Utils.findRequiredViewAsType(source, R.id.rlv_lav_item, "field 'rlvLavItem'", RecyclerView.class);
    target.ivNetErrorFl = Utils.findRequiredViewAsType(source, R.id.iv_net_error_fl, "field 'ivNetErrorFl'", ImageView.class);
    target.ll_changyong = Utils.findRequiredViewAsType(source, R.id.ll_changyong, "field 'll_changyong'", LinearLayout.class);
    target.tv_changyong = Utils.findRequiredViewAsType(source, R.id.tv_changyong, "field 'tv_changyong'", TextView.class);
    // ll_top has no field on the activity; it is kept here only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
    view2131297058 = view;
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
    LaboratoryActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.tvAnalysisUsual = null;
    target.tvAnalysisAll = null;
    target.lvAnalys1 = null;
    target.rlvLavItem = null;
    target.ivNetErrorFl = null;
    target.ll_changyong = null;
    target.tv_changyong = null;

    // Removes each listener so the views no longer hold a reference to the activity through the
    // callback.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131297796.setOnClickListener(null);
    view2131297796 = null;
    view2131297793.setOnClickListener(null);
    view2131297793 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
  }
}
