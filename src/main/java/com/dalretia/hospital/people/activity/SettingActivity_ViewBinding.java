/*
 * Connects SettingActivity's fields and its click handler to views found under a source view, and
 * later undoes that. The constructor looks up each view by id and throws if one is absent. It
 * assigns typed fields on the target and routes clicks from eleven views through
 * DebouncingOnClickListener to the single onViewClicked method, which tells them apart by the view
 * it receives. The View fields keep those clickable views so unbind can detach their listeners.
 * unbind may run only once, and the binding is unusable afterwards.
 */
package com.dalretia.hospital.people.activity;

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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here rather than read back from the target, because several of them
   * (rl_zhuxiao and those after it) have no target field and unbind still needs them.
   */
  private View ivBackView;

  private View rlClearSaveView;

  private View rlLoginOutView;

  private View rlZhuxiaoView;

  private View tvAgreeView;

  private View tvYinsiView;

  private View rlEditionView;

  private View rlPwManagerView;

  private View rlUserAgreementView;

  private View rlSuggestBackView;

  private View rlShareUserView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error when the id is missing, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before storing it.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick, so one
    // gesture does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one step and get no listener.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_save, "field 'rlClearSave' and method 'onViewClicked'");
    target.rlClearSave = Utils.castView(view, R.id.rl_clear_save, "field 'rlClearSave'", RelativeLayout.class);
    rlClearSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClearSave = Utils.findRequiredViewAsType(source, R.id.tv_clear_save, "field 'tvClearSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'rlLoginOut' and method 'onViewClicked'");
    // rlLoginOut is bound as a TextView despite its rl prefix, so the layout view with this id
    // must be a TextView or castView throws.
    target.rlLoginOut = Utils.castView(view, R.id.rl_login_out, "field 'rlLoginOut'", TextView.class);
    rlLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notify_point_net = Utils.findRequiredViewAsType(source, R.id.notify_point_net, "field 'notify_point_net'", TextView.class);
    // From here on the views are click-only: the target has no field for them, so only the local
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "method 'onViewClicked'");
    rlZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edition, "method 'onViewClicked'");
    rlEditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pw_manager, "method 'onViewClicked'");
    rlPwManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggest_back, "method 'onViewClicked'");
    rlSuggestBackView = view;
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
    SettingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind call fails at the check above.
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.iv_back = null;
    target.title_tv = null;
    target.tv_code = null;
    target.rlClearSave = null;
    target.tvClearSave = null;
    target.rlLoginOut = null;
    target.notify_point_net = null;

    // Detaching the listeners stops the anonymous listeners, which hold the target, from outliving
    // the binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlClearSaveView.setOnClickListener(null);
    rlClearSaveView = null;
    rlLoginOutView.setOnClickListener(null);
    rlLoginOutView = null;
    rlZhuxiaoView.setOnClickListener(null);
    rlZhuxiaoView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    rlEditionView.setOnClickListener(null);
    rlEditionView = null;
    rlPwManagerView.setOnClickListener(null);
    rlPwManagerView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlSuggestBackView.setOnClickListener(null);
    rlSuggestBackView = null;
    rlShareUserView.setOnClickListener(null);
    rlShareUserView = null;
  }
}
