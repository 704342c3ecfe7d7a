/*
 * Binds views from a PatientSelectActivity layout into the activity's fields and sends clicks on
 * three of them to its onViewClicked method. The unbind method then undoes all of it. The
 * constructor looks up each id under the source view and casts the result to the field's type,
 * failing if a required view is absent. It also keeps the three clickable views in private fields
 * so that unbind can detach their listeners. Binding happens once in the constructor, and unbind
 * may be called only once after it, because a second call throws.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class PatientSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null here means the bindings are already
   * cleared.
   */
  private PatientSelectActivity target;

  /**
   * The clickable views are held here as well as in the target's fields because unbind nulls the
   * target's fields before it removes the listeners.
   */
  private View viewIvBack;

  private View viewRlNewPatient;

  private View viewTvData;

  @UiThread
  public PatientSelectActivity_ViewBinding(PatientSelectActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientSelectActivity_ViewBinding(final PatientSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the error raised for a missing
    // view says what needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener merges rapid repeat taps into one doClick, so onViewClicked is not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    target.homeTitleRlayout = Utils.findRequiredViewAsType(source, R.id.home_title_rlayout, "field 'homeTitleRlayout'", RelativeLayout.class);
    target.tvSelectHint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'tvSelectHint'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ivAddPatient = Utils.findRequiredViewAsType(source, R.id.iv_add_patient, "field 'ivAddPatient'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_patient, "field 'rlNewPatient' and method 'onViewClicked'");
    target.rlNewPatient = Utils.castView(view, R.id.rl_new_patient, "field 'rlNewPatient'", RelativeLayout.class);
    viewRlNewPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGrid = Utils.findRequiredViewAsType(source, R.id.ll_grid, "field 'llGrid'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    viewTvData = view;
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
    PatientSelectActivity target = this.target;
    // Reads the target before clearing it, so the field resets below still work while any later
    // unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.homeTitleRlayout = null;
    target.tvSelectHint = null;
    target.gridview = null;
    target.ivAddPatient = null;
    target.rlNewPatient = null;
    target.llGrid = null;
    target.tvData = null;

    // Each anonymous listener captures the final target, so removing the listeners drops the
    // views' references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlNewPatient.setOnClickListener(null);
    viewRlNewPatient = null;
    viewTvData.setOnClickListener(null);
    viewTvData = null;
  }
}
