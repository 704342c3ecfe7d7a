/*
 * Connects FindDoctorFragments's view fields to views in its inflated layout and routes taps on
 * seven of them to the fragment's onViewClicked(View) method. Plain views are bound in one step
 * with findRequiredViewAsType. Clickable ones are found as a View, cast to the field type, kept in
 * a private field here, and given a DebouncingOnClickListener. unbind nulls target, clears every
 * view field, then detaches each stored listener; a second call throws.
 */
package com.dalretia.hospital.people.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.youth.banner.Banner;

public class FindDoctorFragments_ViewBinding implements Unbinder {
  private FindDoctorFragments target;

  /**
   * Clickable views are kept here as well as in the fragment, so unbind can still remove their
   * listeners after the fragment's fields are nulled.
   */
  private View rlAreaClick;
  private View rlOfficesClick;
  private View rlSeniorityClick;
  private View ivCodeQrClick;
  private View rlSearchDoctorClick;
  private View glideFindDoctorClick;
  private View tipMustClick;

  @UiThread
  public FindDoctorFragments_ViewBinding(final FindDoctorFragments target, View source) {
    this.target = target;

    // Reused for each clickable lookup; the message names both the field and the method for the
    // failure report if the view is missing.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivSelectNo = Utils.findRequiredViewAsType(source, R.id.iv_select_no, "field 'ivSelectNo'", ImageView.class);
    target.tvSelectArea = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    // rl_area is found as a plain View and then cast, so one object serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    rlAreaClick = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to the fragment;
    // every listener in this constructor forwards to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOfficesNo = Utils.findRequiredViewAsType(source, R.id.iv_offices_no, "field 'ivOfficesNo'", ImageView.class);
    target.tvSelectOffices = Utils.findRequiredViewAsType(source, R.id.tv_select_offices, "field 'tvSelectOffices'", TextView.class);
    // Same find, cast, store and listen steps as rl_area.
    view = Utils.findRequiredView(source, R.id.rl_offices, "field 'rlOffices' and method 'onViewClicked'");
    target.rlOffices = Utils.castView(view, R.id.rl_offices, "field 'rlOffices'", RelativeLayout.class);
    rlOfficesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectAge = Utils.findRequiredViewAsType(source, R.id.iv_select_age, "field 'ivSelectAge'", ImageView.class);
    target.tvSelectAge = Utils.findRequiredViewAsType(source, R.id.tv_select_age, "field 'tvSelectAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seniority, "field 'rlSeniority' and method 'onViewClicked'");
    target.rlSeniority = Utils.castView(view, R.id.rl_seniority, "field 'rlSeniority'", RelativeLayout.class);
    rlSeniorityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDoctorEmpty = Utils.findRequiredViewAsType(source, R.id.iv_doctor_empty, "field 'ivDoctorEmpty'", ImageView.class);
    // The doctor list and its empty-state layout are bound without click handlers.
    target.rclDoctorDes = Utils.findRequiredViewAsType(source, R.id.rcl_doctor_des, "field 'rclDoctorDes'", PullLoadMoreRecyclerView.class);
    target.llEmptyDoctor = Utils.findRequiredViewAsType(source, R.id.ll_empty_doctor, "field 'llEmptyDoctor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_code_qr, "field 'ivCodeQr' and method 'onViewClicked'");
    target.ivCodeQr = Utils.castView(view, R.id.iv_code_qr, "field 'ivCodeQr'", ImageView.class);
    ivCodeQrClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_doctor, "field 'rlSearchDoctor' and method 'onViewClicked'");
    target.rlSearchDoctor = Utils.castView(view, R.id.rl_search_doctor, "field 'rlSearchDoctor'", RelativeLayout.class);
    rlSearchDoctorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.glide_find_doctor, "field 'glideFindDoctor' and method 'onViewClicked'");
    target.glideFindDoctor = Utils.castView(view, R.id.glide_find_doctor, "field 'glideFindDoctor'", ImageView.class);
    glideFindDoctorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_must, "field 'tipMust' and method 'onViewClicked'");
    target.tipMust = Utils.castView(view, R.id.tip_must, "field 'tipMust'", TextView.class);
    tipMustClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared; a second unbind finds
    // null and throws.
    FindDoctorFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivSelectNo = null;
    target.tvSelectArea = null;
    target.rlArea = null;
    target.ivOfficesNo = null;
    target.tvSelectOffices = null;
    target.rlOffices = null;
    target.ivSelectAge = null;
    target.tvSelectAge = null;
    target.rlSeniority = null;
    target.ivDoctorEmpty = null;
    target.rclDoctorDes = null;
    target.llEmptyDoctor = null;
    target.ivCodeQr = null;
    target.ivSearch = null;
    target.rlSearchDoctor = null;
    target.glideFindDoctor = null;
    target.tipMust = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference target.
    rlAreaClick.setOnClickListener(null);
    rlAreaClick = null;
    rlOfficesClick.setOnClickListener(null);
    rlOfficesClick = null;
    rlSeniorityClick.setOnClickListener(null);
    rlSeniorityClick = null;
    ivCodeQrClick.setOnClickListener(null);
    ivCodeQrClick = null;
    rlSearchDoctorClick.setOnClickListener(null);
    rlSearchDoctorClick = null;
    glideFindDoctorClick.setOnClickListener(null);
    glideFindDoctorClick = null;
    tipMustClick.setOnClickListener(null);
    tipMustClick = null;
  }
}
