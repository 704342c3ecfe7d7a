/*
 * Binds the two views a PayDoctorFragment uses from its inflated layout and later releases them.
 * The constructor looks each view up by id and stores it in the fragment's fields, and unbind sets
 * those fields back to null.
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

public class PayDoctorFragment_ViewBinding implements Unbinder {
  private PayDoctorFragment target;

  @UiThread
  public PayDoctorFragment_ViewBinding(PayDoctorFragment target, View source) {
    this.target = target;

    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_doctor_pay, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.llNoDoctor = Utils.findRequiredViewAsType(source, R.id.ll_no_doctor, "field 'llNoDoctor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDoctorFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvContent = null;
    target.llNoDoctor = null;
  }
}
