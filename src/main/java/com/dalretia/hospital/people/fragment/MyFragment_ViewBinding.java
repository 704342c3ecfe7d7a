/*
 * Connects a MyFragment to the views in its inflated layout. The constructor looks up each view by
 * id in source and stores 28 of them in the fragment's fields. It also gives 19 clickable rows a
 * debounced listener that forwards every click to target.onViewClicked, and unbind reverses both
 * steps. The two must run in that order, and unbind only once, because unbind clears target and
 * throws if called again. Lookups use ButterKnife's required-view helpers, so a layout missing any
 * of these ids, or holding one of the wrong type, fails at construction instead of leaving a null
 * field.
 */
package com.dalretia.hospital.people.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the fragment and one reference per clickable row, so unbind can still reach every listener
 * after the fragment's own fields have been nulled; five of the rows are never stored in the
 * fragment at all.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; its null state is how unbind detects a
   * second call.
   */
  private MyFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those first and then needs these to
   * detach listeners; rlRemoteView through rlShareUserView have no matching fragment field, so
   * these are their only references.
   */
  private View rlMyIntegrationView;
  private View rlMyWalletView;
  private View rlMyDoctorView;
  private View rlCaseManagerView;
  private View rlMyCollectView;
  private View rlSettingView;
  private View rlDiseaseAllView;
  private View rlSheetTranslateView;
  private View rlMyOrderView;
  private View rlMeInfoView;
  private View rlBloodRecordView;
  private View rlUtilsAllView;
  private View rlMyPrescribeView;
  private View rlPatientManagerView;
  private View rlRemoteView;
  private View rlKefuView;
  private View rlNotifyLingView;
  private View rlLoginOutView;
  private View rlShareUserView;

  /**
   * Must run on the main thread since it touches views and installs listeners; source is the root
   * the ids are searched under, and target receives the results directly through its fields, so
   * those fields cannot be private.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for every clickable row: each block finds the view, optionally casts it into a
    // fragment field, saves it in its own field, then attaches the listener.
    View view;
    // Finds and casts in one call; the quoted text only feeds the exception message when the id is
    // missing or the view is not a RoundedImageView.
    target.rivHeadAvatar = Utils.findRequiredViewAsType(source, R.id.riv_head_avatar, "field 'rivHeadAvatar'", RoundedImageView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
    // Looked up as a plain View first because the same object serves both as the RelativeLayout
    // field and as the listener host; the description names both uses so a failure message points
    // at the field and the handler.
    view = Utils.findRequiredView(source, R.id.rl_my_integration, "field 'rlMyIntegration' and method 'onViewClicked'");
    // castView throws if the row is not a RelativeLayout, so changing the layout tag requires
    // changing the field type too.
    target.rlMyIntegration = Utils.castView(view, R.id.rl_my_integration, "field 'rlMyIntegration'", RelativeLayout.class);
    rlMyIntegrationView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same handler, so the fragment can only tell rows apart from
        // p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    rlMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_doctor, "field 'rlMyDoctor' and method 'onViewClicked'");
    target.rlMyDoctor = Utils.castView(view, R.id.rl_my_doctor, "field 'rlMyDoctor'", RelativeLayout.class);
    rlMyDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_case_manager, "field 'rlCaseManager' and method 'onViewClicked'");
    target.rlCaseManager = Utils.castView(view, R.id.rl_case_manager, "field 'rlCaseManager'", RelativeLayout.class);
    rlCaseManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "field 'rlMyCollect' and method 'onViewClicked'");
    target.rlMyCollect = Utils.castView(view, R.id.rl_my_collect, "field 'rlMyCollect'", RelativeLayout.class);
    rlMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disease_all, "field 'rlDiseaseAll' and method 'onViewClicked'");
    target.rlDiseaseAll = Utils.castView(view, R.id.rl_disease_all, "field 'rlDiseaseAll'", RelativeLayout.class);
    rlDiseaseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sheet_translate, "field 'rlSheetTranslate' and method 'onViewClicked'");
    target.rlSheetTranslate = Utils.castView(view, R.id.rl_sheet_translate, "field 'rlSheetTranslate'", RelativeLayout.class);
    rlSheetTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "field 'rlMyOrder' and method 'onViewClicked'");
    target.rlMyOrder = Utils.castView(view, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_info, "field 'rlMeInfo' and method 'onViewClicked'");
    target.rlMeInfo = Utils.castView(view, R.id.rl_me_info, "field 'rlMeInfo'", RelativeLayout.class);
    rlMeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only lookups with no listener, so unbind only nulls them.
    target.ivDiseaseAll = Utils.findRequiredViewAsType(source, R.id.iv_disease_all, "field 'ivDiseaseAll'", ImageView.class);
    target.ivSheetAll = Utils.findRequiredViewAsType(source, R.id.iv_sheet_all, "field 'ivSheetAll'", ImageView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", TextView.class);
    target.ivArrowNews = Utils.findRequiredViewAsType(source, R.id.iv_arrow_news, "field 'ivArrowNews'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_blood_record, "field 'rlBloodRecord' and method 'onViewClicked'");
    target.rlBloodRecord = Utils.castView(view, R.id.rl_blood_record, "field 'rlBloodRecord'", RelativeLayout.class);
    rlBloodRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_utils_all, "field 'rlUtilsAll' and method 'onViewClicked'");
    target.rlUtilsAll = Utils.castView(view, R.id.rl_utils_all, "field 'rlUtilsAll'", RelativeLayout.class);
    rlUtilsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_prescribe, "field 'rlMyPrescribe' and method 'onViewClicked'");
    target.rlMyPrescribe = Utils.castView(view, R.id.rl_my_prescribe, "field 'rlMyPrescribe'", RelativeLayout.class);
    rlMyPrescribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    target.ivMynewsArrow = Utils.findRequiredViewAsType(source, R.id.iv_mynews_arrow, "field 'ivMynewsArrow'", ImageView.class);
    target.tvMyNews = Utils.findRequiredViewAsType(source, R.id.tv_my_news, "field 'tvMyNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_manager, "field 'rlPatientManager' and method 'onViewClicked'");
    target.rlPatientManager = Utils.castView(view, R.id.rl_patient_manager, "field 'rlPatientManager'", RelativeLayout.class);
    rlPatientManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as TextViews without listeners, like the lookups above.
    target.notify_point3 = Utils.findRequiredViewAsType(source, R.id.notify_point3, "field 'notify_point3'", TextView.class);
    target.notify_point_room = Utils.findRequiredViewAsType(source, R.id.notify_point_room, "field 'notify_point_room'", TextView.class);
    // From here on the rows get a listener but no fragment field, so the description mentions only
    // the method, and the saved View field is the sole reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.rl_remote, "method 'onViewClicked'");
    rlRemoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "method 'onViewClicked'");
    rlKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify_ling, "method 'onViewClicked'");
    rlNotifyLingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_out, "method 'onViewClicked'");
    rlLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_user, "method 'onViewClicked'");
    rlShareUserView = view;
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
    MyFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be invoked exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the guard above trips on any later call; the local copy
    // keeps the fragment reachable for the rest of this method.
    this.target = null;

    target.rivHeadAvatar = null;
    target.tvUserAddress = null;
    target.tvUserName = null;
    target.tvUserVip = null;
    target.rlMyIntegration = null;
    target.rlMyWallet = null;
    target.rlMyDoctor = null;
    target.rlCaseManager = null;
    target.rlMyCollect = null;
    target.rlSetting = null;
    target.rlDiseaseAll = null;
    target.rlSheetTranslate = null;
    target.rlMyOrder = null;
    target.rlMeInfo = null;
    target.ivDiseaseAll = null;
    target.ivSheetAll = null;
    target.redPoint = null;
    target.ivArrowNews = null;
    target.rlBloodRecord = null;
    target.rlUtilsAll = null;
    target.rlMyPrescribe = null;
    target.ivNews = null;
    target.tvNews = null;
    target.ivMynewsArrow = null;
    target.tvMyNews = null;
    target.rlPatientManager = null;
    target.notify_point3 = null;
    target.notify_point_room = null;

    // Listeners are removed through the saved Views rather than the fragment's fields, which were
    // nulled above; skipping this would leave each anonymous listener, and through it the
    // fragment, reachable from the view tree.
    rlMyIntegrationView.setOnClickListener(null);
    rlMyIntegrationView = null;
    rlMyWalletView.setOnClickListener(null);
    rlMyWalletView = null;
    rlMyDoctorView.setOnClickListener(null);
    rlMyDoctorView = null;
    rlCaseManagerView.setOnClickListener(null);
    rlCaseManagerView = null;
    rlMyCollectView.setOnClickListener(null);
    rlMyCollectView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlDiseaseAllView.setOnClickListener(null);
    rlDiseaseAllView = null;
    rlSheetTranslateView.setOnClickListener(null);
    rlSheetTranslateView = null;
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlMeInfoView.setOnClickListener(null);
    rlMeInfoView = null;
    rlBloodRecordView.setOnClickListener(null);
    rlBloodRecordView = null;
    rlUtilsAllView.setOnClickListener(null);
    rlUtilsAllView = null;
    rlMyPrescribeView.setOnClickListener(null);
    rlMyPrescribeView = null;
    rlPatientManagerView.setOnClickListener(null);
    rlPatientManagerView = null;
    rlRemoteView.setOnClickListener(null);
    rlRemoteView = null;
    rlKefuView.setOnClickListener(null);
    rlKefuView = null;
    rlNotifyLingView.setOnClickListener(null);
    rlNotifyLingView = null;
    rlLoginOutView.setOnClickListener(null);
    rlLoginOutView = null;
    rlShareUserView.setOnClickListener(null);
    rlShareUserView = null;
  }
}
