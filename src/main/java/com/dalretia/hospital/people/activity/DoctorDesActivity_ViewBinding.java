/*
 * Connects DoctorDesActivity's view fields to the views in its layout and sends clicks on three of
 * them to the activity, implementing ButterKnife's Unbinder. The constructor finds each view by
 * resource id under a source view and assigns it to the activity's field. For rl_follow, iv_back
 * and iv_shape it also installs a debouncing listener that calls onViewClicked and keeps the view
 * privately. unbind later nulls every field it set and detaches those three listeners.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.hedgehog.ratingbar.RatingBar;

public class DoctorDesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets this to null, which also marks the bindings as cleared.
   */
  private DoctorDesActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove them; each is the same object as
   * the matching activity field, typed as plain View.
   */
  private View rlFollowView;
  private View ivBackView;
  private View ivShapeView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  @UiThread
  public DoctorDesActivity_ViewBinding(DoctorDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws rather than leaving
   * a field null, and the quoted string names the field in that error. A failure stops binding,
   * leaving the fields already assigned in place.
   */
  @UiThread
  public DoctorDesActivity_ViewBinding(final DoctorDesActivity target, View source) {
    this.target = target;

    View view;
    target.rclDoctorDes = Utils.findRequiredViewAsType(source, R.id.rcl_doctor_des, "field 'rclDoctorDes'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivScope = Utils.findRequiredViewAsType(source, R.id.iv_scope, "field 'ivScope'", ImageView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    target.ratingScopeDoc = Utils.findRequiredViewAsType(source, R.id.rating_scope_doc, "field 'ratingScopeDoc'", RatingBar.class);
    target.ivScopeSever = Utils.findRequiredViewAsType(source, R.id.iv_scope_sever, "field 'ivScopeSever'", ImageView.class);
    target.tvScopeSever = Utils.findRequiredViewAsType(source, R.id.tv_scope_sever, "field 'tvScopeSever'", TextView.class);
    target.ratingScopeServer = Utils.findRequiredViewAsType(source, R.id.rating_scope_server, "field 'ratingScopeServer'", RatingBar.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    // The view is fetched as a plain View first so one object both fills the typed field and gets
    // the listener; the debouncing listener ignores further clicks until the main thread
    // re-enables it, then forwards the view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onViewClicked'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitleHospital = Utils.findRequiredViewAsType(source, R.id.tv_title_hospital, "field 'tvTitleHospital'", TextView.class);
    target.alreadyDiagnosed = Utils.findRequiredViewAsType(source, R.id.already_diagnosed, "field 'alreadyDiagnosed'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shape, "field 'ivShape' and method 'onViewClicked'");
    target.ivShape = Utils.castView(view, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    ivShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocationLength = Utils.findRequiredViewAsType(source, R.id.tv_location_length, "field 'tvLocationLength'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  /**
   * Clearing this.target first makes a second call throw IllegalStateException; nulling the fields
   * releases the views, and removing listeners stops them referencing the activity through target.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoctorDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclDoctorDes = null;
    target.toolbar = null;
    target.ivScope = null;
    target.tvScope = null;
    target.ratingScopeDoc = null;
    target.ivScopeSever = null;
    target.tvScopeSever = null;
    target.ratingScopeServer = null;
    target.ivFollow = null;
    target.rlFollow = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitleHospital = null;
    target.alreadyDiagnosed = null;
    target.tvAddress = null;
    target.ivLocation = null;
    target.ivBack = null;
    target.ivShape = null;
    target.tvLocationLength = null;
    target.rlLocation = null;
    target.tvFollow = null;

    // No null checks here: these are set whenever the constructor completed, each right after a
    // successful required lookup.
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShapeView.setOnClickListener(null);
    ivShapeView = null;
  }
}
