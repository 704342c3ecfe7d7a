/*
 * Binds CaseActivity's eighteen view fields by id under a source view. It attaches a debouncing
 * click listener to iv_back, tv_check_first and tv_check_second, and each listener forwards the
 * tapped view to onViewClicked so the activity can switch on its id. unbind clears every field and
 * all three listeners, and it throws if called a second time.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class CaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CaseActivity target;

  /**
   * The three clickable views are held apart from the target's fields so that unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View ivBackView;

  private View tvCheckFirstView;

  private View tvCheckSecondView;

  @UiThread
  public CaseActivity_ViewBinding(CaseActivity target) {
    // With no explicit source, lookup starts at the window's decor view, so the activity's content
    // must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseActivity_ViewBinding(final CaseActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id. Each one is found, cast into its field, remembered and
    // then given a listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view p0 instead of a fixed id, so the activity's switch picks the
        // action.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.doctorIdentity = Utils.findRequiredViewAsType(source, R.id.doctor_identity, "field 'doctorIdentity'", TextView.class);
    // The cast type must match the widget declared in the layout, or binding fails with an error
    // naming this field.
    target.rivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDoctorHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'", TextView.class);
    // Same pattern as the back arrow: the view is kept in tvCheckFirstView and wired to the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_check_first, "field 'tvCheckFirst' and method 'onViewClicked'");
    target.tvCheckFirst = Utils.castView(view, R.id.tv_check_first, "field 'tvCheckFirst'", TextView.class);
    tvCheckFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameSecond = Utils.findRequiredViewAsType(source, R.id.name_second, "field 'nameSecond'", TextView.class);
    target.rivDoctorAvatarSecond = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar_second, "field 'rivDoctorAvatarSecond'", RoundedImageView.class);
    target.tvDoctorNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name_second, "field 'tvDoctorNameSecond'", TextView.class);
    target.tvDoctorTitleSecond = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title_second, "field 'tvDoctorTitleSecond'", TextView.class);
    target.tvDateSecondSecond = Utils.findRequiredViewAsType(source, R.id.tv_date_second_second, "field 'tvDateSecondSecond'", TextView.class);
    target.tvDoctorHospitalSecond = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital_second, "field 'tvDoctorHospitalSecond'", TextView.class);
    // The second check button is bound in the same way, and it reaches the same handler as the
    // first.
    view = Utils.findRequiredView(source, R.id.tv_check_second, "field 'tvCheckSecond' and method 'onViewClicked'");
    target.tvCheckSecond = Utils.castView(view, R.id.tv_check_second, "field 'tvCheckSecond'", TextView.class);
    tvCheckSecondView = view;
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
    CaseActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared first. The listeners are then removed through the saved
    // references, since the fields are already null by that point.
    target.ivBack = null;
    target.titleTv = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.doctorIdentity = null;
    target.rivDoctorAvatar = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvDate = null;
    target.tvDoctorHospital = null;
    target.tvCheckFirst = null;
    target.nameSecond = null;
    target.rivDoctorAvatarSecond = null;
    target.tvDoctorNameSecond = null;
    target.tvDoctorTitleSecond = null;
    target.tvDateSecondSecond = null;
    target.tvDoctorHospitalSecond = null;
    target.tvCheckSecond = null;

    // Removing each listener drops the reference it holds to the activity, and then the saved view
    // is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCheckFirstView.setOnClickListener(null);
    tvCheckFirstView = null;
    tvCheckSecondView.setOnClickListener(null);
    tvCheckSecondView = null;
  }
}
