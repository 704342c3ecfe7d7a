/*
 * Attaches FamilyDoctorFragment's two view fields to views found by id in its inflated layout, and
 * clears them again. The constructor fills rlvContent and llNoDoctor from source. unbind nulls
 * target first, so a second call throws IllegalStateException.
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

public class FamilyDoctorFragment_ViewBinding implements Unbinder {
  private FamilyDoctorFragment target;

  @UiThread
  public FamilyDoctorFragment_ViewBinding(FamilyDoctorFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source with the named view type.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_doctor_pay, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.llNoDoctor = Utils.findRequiredViewAsType(source, R.id.ll_no_doctor, "field 'llNoDoctor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvContent = null;
    target.llNoDoctor = null;
  }
}
