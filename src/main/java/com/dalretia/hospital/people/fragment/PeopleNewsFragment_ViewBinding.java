/*
 * Connects a PeopleNewsFragment to the views of its inflated layout and detaches them again. The
 * constructor looks up each required view in the source view, stores most of them in the
 * fragment's own fields, and gives thirteen of them a DebouncingOnClickListener that forwards the
 * clicked view to the fragment's single onViewClicked. unbind undoes this: it nulls the fragment
 * fields, removes every listener, and may be called only once for each binding.
 */
package com.dalretia.hospital.people.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind when its
 * views go away.
 */
public class PeopleNewsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what marks the binding as
   * already released.
   */
  private PeopleNewsFragment target;

  /**
   * These View fields keep each clickable view so that unbind can remove its listener, including
   * views the fragment itself never stores.
   */
  private View ivRightView;

  private View ivScanView;

  private View rlUtilsAllView;

  private View rlDiseaseAllView;

  private View rlSheetTranslateView;

  private View lldocView;

  private View llKepuView;

  private View rlKepuView;

  private View home5View;

  private View home6View;

  private View home7View;

  private View home8View;

  private View textView;

  /**
   * Must run on the UI thread. Any lookup fails with an exception if the layout lacks the id or
   * the view has another type, so a layout change that drops or retypes one of these ids breaks
   * binding at runtime rather than at build time.
   */
  @UiThread
  public PeopleNewsFragment_ViewBinding(final PeopleNewsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a cast and a listener: it is found once, cast into the
    // fragment field, saved for unbind, then given its listener.
    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The field iv_right is filled from the id iv_right2, so the field name and the layout id
    // differ here; the description string only feeds the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right2, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops a repeated click that arrives while an earlier one is still
    // pending, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor passes the clicked view to the same onViewClicked, so
        // that one method receives all thirteen clicks and only the passed view tells them apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.bannerArticle = Utils.findRequiredViewAsType(source, R.id.banner_article, "field 'bannerArticle'", Banner.class);
    target.banner_default = Utils.findRequiredViewAsType(source, R.id.banner_default, "field 'banner_default'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_utils_all, "field 'rlUtilsAll' and method 'onViewClicked'");
    target.rlUtilsAll = Utils.castView(view, R.id.rl_utils_all, "field 'rlUtilsAll'", RelativeLayout.class);
    rlUtilsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disease_all, "field 'rlDiseaseAll' and method 'onViewClicked'");
    target.rlDiseaseAll = Utils.castView(view, R.id.rl_disease_all, "field 'rlDiseaseAll'", RelativeLayout.class);
    rlDiseaseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sheet_translate, "field 'rlSheetTranslate' and method 'onViewClicked'");
    target.rlSheetTranslate = Utils.castView(view, R.id.rl_sheet_translate, "field 'rlSheetTranslate'", RelativeLayout.class);
    rlSheetTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivDowns = Utils.findRequiredViewAsType(source, R.id.ivDowns, "field 'ivDowns'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'ivDown'", ImageView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // tv_no_data is bound as a RelativeLayout, not a TextView; the cast fails if the layout gives
    // that id another view type.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lldoc, "field 'lldoc' and method 'onViewClicked'");
    target.lldoc = Utils.castView(view, R.id.lldoc, "field 'lldoc'", LinearLayout.class);
    lldocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llKepu, "field 'llKepu' and method 'onViewClicked'");
    target.llKepu = Utils.castView(view, R.id.llKepu, "field 'llKepu'", LinearLayout.class);
    llKepuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.kepulist = Utils.findRequiredViewAsType(source, R.id.kepulist, "field 'kepulist'", ListView.class);
    // The field ivDown_kepu is filled from the id ivDown2, another case where the field name does
    // not follow the id.
    target.ivDown_kepu = Utils.findRequiredViewAsType(source, R.id.ivDown2, "field 'ivDown_kepu'", ImageView.class);
    // From here on, rl_kepu, home5 to home8 and text are bound only for clicks: the fragment gets
    // no field for them, and the View fields of this class are the only references used to detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_kepu, "method 'onViewClicked'");
    rlKepuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home5, "method 'onViewClicked'");
    home5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home6, "method 'onViewClicked'");
    home6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home7, "method 'onViewClicked'");
    home7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home8, "method 'onViewClicked'");
    home8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "method 'onViewClicked'");
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fragment fields and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    PeopleNewsFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so a later call sees the binding as released.
    this.target = null;

    // Nulls the same twenty fields the constructor filled, so the fragment holds no references to
    // views after unbinding.
    target.refresh = null;
    target.sv = null;
    target.iv_back = null;
    target.iv_right = null;
    target.iv_scan = null;
    target.titleTv = null;
    target.bannerArticle = null;
    target.banner_default = null;
    target.rlUtilsAll = null;
    target.rlDiseaseAll = null;
    target.rlSheetTranslate = null;
    target.ivDowns = null;
    target.ivDown = null;
    target.ll2 = null;
    target.listview = null;
    target.tv_no_data = null;
    target.lldoc = null;
    target.llKepu = null;
    target.kepulist = null;
    target.ivDown_kepu = null;

    // Removes each listener before dropping the saved view, so a view that outlives this binding
    // can no longer call into the fragment; all thirteen clickable views are handled.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    rlUtilsAllView.setOnClickListener(null);
    rlUtilsAllView = null;
    rlDiseaseAllView.setOnClickListener(null);
    rlDiseaseAllView = null;
    rlSheetTranslateView.setOnClickListener(null);
    rlSheetTranslateView = null;
    lldocView.setOnClickListener(null);
    lldocView = null;
    llKepuView.setOnClickListener(null);
    llKepuView = null;
    rlKepuView.setOnClickListener(null);
    rlKepuView = null;
    home5View.setOnClickListener(null);
    home5View = null;
    home6View.setOnClickListener(null);
    home6View = null;
    home7View.setOnClickListener(null);
    home7View = null;
    home8View.setOnClickListener(null);
    home8View = null;
    textView.setOnClickListener(null);
    textView = null;
  }
}
