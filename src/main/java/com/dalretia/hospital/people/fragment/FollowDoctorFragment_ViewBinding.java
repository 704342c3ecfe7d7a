/*
 * Binds FollowDoctorFragment's list and empty-state views from the inflated layout and clears them
 * again. The constructor looks up each view by id and fails if one is absent or of another type.
 * unbind nulls the stored target and both fields, so a second unbind throws IllegalStateException.
 */
package com.dalretia.hospital.people.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class FollowDoctorFragment_ViewBinding implements Unbinder {
  private FollowDoctorFragment target;

  @UiThread
  public FollowDoctorFragment_ViewBinding(FollowDoctorFragment target, View source) {
    this.target = target;

    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_doctor_follow, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.llNoDoctor = Utils.findRequiredViewAsType(source, R.id.ll_no_doctor, "field 'llNoDoctor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvContent = null;
    target.llNoDoctor = null;
  }
}
