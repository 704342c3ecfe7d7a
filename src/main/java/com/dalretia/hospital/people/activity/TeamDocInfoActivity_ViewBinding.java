/*
 * Connects the activity's annotated fields and back-button handler to views found under a root
 * view. The one-argument constructor uses the window's decor view as that root. The two-argument
 * constructor looks up each id as a required view of the expected type, keeps the back view, and
 * attaches a click listener that forwards to onViewClicked. unbind undoes this once: it drops the
 * target, nulls each field and detaches the listener.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TeamDocInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TeamDocInfoActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View ivBackView;

  @UiThread
  public TeamDocInfoActivity_ViewBinding(TeamDocInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDocInfoActivity_ViewBinding(final TeamDocInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rivDoctorAvatar = Utils
        .findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvHospitalName = Utils
        .findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_good_des = Utils.findRequiredViewAsType(source, R.id.tv_good_des, "field 'tv_good_des'", TextView.class);
    target.tv_info_des = Utils.findRequiredViewAsType(source, R.id.tv_info_des, "field 'tv_info_des'", TextView.class);
    // The description string names the handler method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDocInfoActivity target = this.target;
    // A second call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivDoctorAvatar = null;
    target.doctorName = null;
    target.tvVip = null;
    target.tvHospitalName = null;
    target.tv_keshi = null;
    target.tv_level = null;
    target.tv_good_des = null;
    target.tv_info_des = null;

    // Detaching the listener drops its captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
