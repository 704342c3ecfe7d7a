/*
 * Looks up the views of NoopsycheSelfActivity's layout, stores them in that activity's fields, and
 * sends taps on nine of them to the activity's single onViewClicked(View) handler. unbind undoes
 * both steps. The two-argument constructor does every lookup against a source view, and the
 * one-argument form uses the activity window's decor view as that source. Each clickable view is
 * also kept in a private field of this binding, because unbind must remove the listeners it
 * installed after the activity's fields have been nulled. A binding can be unbound once; a second
 * call throws.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class NoopsycheSelfActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind uses the
   * null value to reject a second call.
   */
  private NoopsycheSelfActivity target;

  /**
   * Clickable views are held here rather than read back from the activity, so unbind can still
   * detach their listeners. etRecognitionView has no matching activity field at all.
   */
  private View ivBackView;

  private View titleTvRightView;

  private View tvSelectAcuteView;

  private View tvSelectChronicView;

  private View ivSelectManView;

  private View ivSelectWomanView;

  private View tvServerDesView;

  private View btSearchView;

  private View etRecognitionView;

  @UiThread
  public NoopsycheSelfActivity_ViewBinding(NoopsycheSelfActivity target) {
    // The whole window hierarchy is the lookup root, so the activity's content view must already
    // be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoopsycheSelfActivity_ViewBinding(final NoopsycheSelfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method that needed the view, so a layout without iv_back fails here with that text
    // before any later view is looked up.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws when the found view is not of the given class, so a change of widget type in
    // the layout shows up at bind time, not at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener passes the clicked view itself, so onViewClicked must tell the nine sources
    // apart from that view. The debouncing base class ignores a rapid repeat click until the
    // earlier one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display are fetched with findRequiredViewAsType, which looks up and casts in
    // one step because no listener has to be attached.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_acute, "field 'tvSelectAcute' and method 'onViewClicked'");
    target.tvSelectAcute = Utils.castView(view, R.id.tv_select_acute, "field 'tvSelectAcute'", TextView.class);
    tvSelectAcuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_chronic, "field 'tvSelectChronic' and method 'onViewClicked'");
    target.tvSelectChronic = Utils.castView(view, R.id.tv_select_chronic, "field 'tvSelectChronic'", TextView.class);
    tvSelectChronicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_select_man, "field 'ivSelectMan' and method 'onViewClicked'");
    target.ivSelectMan = Utils.castView(view, R.id.iv_select_man, "field 'ivSelectMan'", TextView.class);
    ivSelectManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_woman, "field 'ivSelectWoman' and method 'onViewClicked'");
    target.ivSelectWoman = Utils.castView(view, R.id.iv_select_woman, "field 'ivSelectWoman'", TextView.class);
    ivSelectWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server_des, "field 'tvServerDes' and method 'onViewClicked'");
    target.tvServerDes = Utils.castView(view, R.id.tv_server_des, "field 'tvServerDes'", TextView.class);
    tvServerDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSys = Utils.findRequiredViewAsType(source, R.id.et_sys, "field 'etSys'", EditText.class);
    target.scKey = Utils.findRequiredViewAsType(source, R.id.sc_key, "field 'scKey'", ScrollView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.homeTitleRlayout = Utils.findRequiredViewAsType(source, R.id.home_title_rlayout, "field 'homeTitleRlayout'", RelativeLayout.class);
    target.loadpic = Utils.findRequiredViewAsType(source, R.id.loadpic, "field 'loadpic'", ImageView.class);
    target.loadRl = Utils.findRequiredViewAsType(source, R.id.load_rl, "field 'loadRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", TextView.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectHaveVp = Utils.findRequiredViewAsType(source, R.id.tv_select_have_vp, "field 'tvSelectHaveVp'", TextView.class);
    target.rlSymptom = Utils.findRequiredViewAsType(source, R.id.rl_symptom, "field 'rlSymptom'", LinearLayout.class);
    // This view is bound only for its click. No activity field receives it, so after binding it is
    // reachable only through etRecognitionView.
    view = Utils.findRequiredView(source, R.id.et_recognition, "method 'onViewClicked'");
    etRecognitionView = view;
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
    // target is copied and cleared before anything else, so a repeated unbind sees null and throws
    // instead of nulling the fields twice.
    NoopsycheSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree, so the activity does
    // not keep those views alive after unbinding.
    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.tvSelectAcute = null;
    target.tvSelectChronic = null;
    target.etAge = null;
    target.ivSelectMan = null;
    target.ivSelectWoman = null;
    target.tvServerDes = null;
    target.etSys = null;
    target.scKey = null;
    target.rlContent = null;
    target.homeTitleRlayout = null;
    target.loadpic = null;
    target.loadRl = null;
    target.btSearch = null;
    target.tvSelectHaveVp = null;
    target.rlSymptom = null;

    // Each listener is an anonymous class that captured the final target parameter. Removing it
    // cuts the path from the views back to the activity, and clearing the field leaves this
    // binding holding no views either.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    tvSelectAcuteView.setOnClickListener(null);
    tvSelectAcuteView = null;
    tvSelectChronicView.setOnClickListener(null);
    tvSelectChronicView = null;
    ivSelectManView.setOnClickListener(null);
    ivSelectManView = null;
    ivSelectWomanView.setOnClickListener(null);
    ivSelectWomanView = null;
    tvServerDesView.setOnClickListener(null);
    tvServerDesView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    etRecognitionView.setOnClickListener(null);
    etRecognitionView = null;
  }
}
