/*
 * Binds the views of the new-patient form layout to fields of a NewPatientActivity and routes
 * their clicks to the activity, using ButterKnife helpers. The constructor looks up each view id
 * in the source view, casts it to the declared widget type and stores it on the activity. For the
 * clickable views it also installs a debouncing listener that calls onViewClicked(View) on the
 * activity and keeps its own reference to the view. unbind() reverses this: it clears the
 * activity's view fields, removes every listener it installed and drops its own references, and it
 * may be called only once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

/**
 * Implements Unbinder so the activity can keep this object and release all bindings through one
 * unbind() call.
 */
public class NewPatientActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind(); a null value is how a second unbind()
   * call is detected.
   */
  private NewPatientActivity target;

  /**
   * This field and each View field below keep one view that received a click listener, so unbind()
   * can detach that listener later. Some of these views are never stored on the activity, so this
   * reference is the only one kept.
   */
  private View view2131296839;

  private View view2131297986;

  private View view2131296637;

  private View view2131296629;

  private View view2131297434;

  private View view2131297428;

  private View view2131297430;

  private View view2131297433;

  private View view2131297040;

  private View view2131297044;

  private View view2131297045;

  private View view2131297046;

  private View view2131297047;

  private View view2131297048;

  private View view2131297049;

  private View view2131297050;

  private View view2131297051;

  private View view2131297041;

  /**
   * Uses the window's decor view as the search root. The activity's content must already be set at
   * this point, or the lookups below find nothing and throw.
   */
  @UiThread
  public NewPatientActivity_ViewBinding(NewPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works through the layout in a fixed order. Any missing or wrongly typed view throws before the
   * constructor returns, so a layout change that drops an id fails as soon as the screen is
   * opened.
   */
  @UiThread
  public NewPatientActivity_ViewBinding(final NewPatientActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that is both stored and clicked, or only clicked.
    View view;
    // Throws if R.id.iv_back is not under source. The description string names the field and the
    // method so that the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // Checks that the found view really is an ImageView before it is assigned. A layout that uses
    // another widget for this id throws here.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296839 = view;
    // Every listener in this class calls the same onViewClicked(View), so that method must tell
    // the views apart, for example by their ids. The debouncing base class drops rapid repeat
    // clicks instead of passing each one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts the view in one step. No listener is attached, so this view appears in
    // unbind() only as a field to clear.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    view2131297986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientBirth = Utils.findRequiredViewAsType(source, R.id.tv_patient_birth, "field 'tvPatientBirth'", TextView.class);
    target.tvPatientLocation = Utils.findRequiredViewAsType(source, R.id.tv_patient_location, "field 'tvPatientLocation'", TextView.class);
    target.tvPatientRelation = Utils.findRequiredViewAsType(source, R.id.tv_patient_relation, "field 'tvPatientRelation'", TextView.class);
    // The phone EditText is stored on the activity and also sends its taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_patient_tel, "field 'etPatientTel' and method 'onViewClicked'");
    target.etPatientTel = Utils.castView(view, R.id.et_patient_tel, "field 'etPatientTel'", EditText.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The numbered select icons are stored only. Taps are caught by the ll_select1 to ll_select10
    // rows bound further down.
    target.iv_select1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'iv_select1'", ImageView.class);
    target.iv_select2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'iv_select2'", ImageView.class);
    // The medical-history EditText is stored on the activity and also sends its taps to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_media_history, "field 'etMediaHistory' and method 'onViewClicked'");
    target.etMediaHistory = Utils.castView(view, R.id.et_media_history, "field 'etMediaHistory'", EditText.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The section containers (llMedia, llFamily, llOps and the others) are stored without
    // listeners, so the activity can work with them directly.
    target.llMedia = Utils.findRequiredViewAsType(source, R.id.ll_media, "field 'llMedia'", LinearLayout.class);
    target.iv_select3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'iv_select3'", ImageView.class);
    target.iv_select4 = Utils.findRequiredViewAsType(source, R.id.iv_select4, "field 'iv_select4'", ImageView.class);
    target.etFamilyHistory = Utils.findRequiredViewAsType(source, R.id.et_family_history, "field 'etFamilyHistory'", EditText.class);
    target.llFamily = Utils.findRequiredViewAsType(source, R.id.ll_family, "field 'llFamily'", LinearLayout.class);
    target.iv_select5 = Utils.findRequiredViewAsType(source, R.id.iv_select5, "field 'iv_select5'", ImageView.class);
    target.iv_select6 = Utils.findRequiredViewAsType(source, R.id.iv_select6, "field 'iv_select6'", ImageView.class);
    target.etOps = Utils.findRequiredViewAsType(source, R.id.et_ops, "field 'etOps'", EditText.class);
    target.iv_select7 = Utils.findRequiredViewAsType(source, R.id.iv_select7, "field 'iv_select7'", ImageView.class);
    target.iv_select8 = Utils.findRequiredViewAsType(source, R.id.iv_select8, "field 'iv_select8'", ImageView.class);
    target.etSmoke = Utils.findRequiredViewAsType(source, R.id.et_smoke, "field 'etSmoke'", EditText.class);
    target.iv_select9 = Utils.findRequiredViewAsType(source, R.id.iv_select9, "field 'iv_select9'", ImageView.class);
    target.iv_select10 = Utils.findRequiredViewAsType(source, R.id.iv_select10, "field 'iv_select10'", ImageView.class);
    target.etDrink = Utils.findRequiredViewAsType(source, R.id.et_drink, "field 'etDrink'", EditText.class);
    // The name row is stored but gets no listener, unlike the sex, birth, location and relation
    // rows below.
    target.rlPatientName = Utils.findRequiredViewAsType(source, R.id.rl_patient_name, "field 'rlPatientName'", RelativeLayout.class);
    // Each of these four row layouts is stored on the activity, and its taps go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_patient_sex, "field 'rlPatientSex' and method 'onViewClicked'");
    target.rlPatientSex = Utils.castView(view, R.id.rl_patient_sex, "field 'rlPatientSex'", RelativeLayout.class);
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_patient_birth, "field 'rlPatientBirth' and method 'onViewClicked'");
    target.rlPatientBirth = Utils.castView(view, R.id.rl_patient_birth, "field 'rlPatientBirth'", RelativeLayout.class);
    view2131297428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_patient_location, "field 'rlPatientLocation' and method 'onViewClicked'");
    target.rlPatientLocation = Utils.castView(view, R.id.rl_patient_location, "field 'rlPatientLocation'", RelativeLayout.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_patient_relation, "field 'rlPatientRelation' and method 'onViewClicked'");
    target.rlPatientRelation = Utils.castView(view, R.id.rl_patient_relation, "field 'rlPatientRelation'", RelativeLayout.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // More containers and ID fields, plus the last two select icons, are stored without listeners.
    target.llOps = Utils.findRequiredViewAsType(source, R.id.ll_ops, "field 'llOps'", LinearLayout.class);
    target.llSmoke = Utils.findRequiredViewAsType(source, R.id.ll_smoke, "field 'llSmoke'", LinearLayout.class);
    target.llDrink = Utils.findRequiredViewAsType(source, R.id.ll_drink, "field 'llDrink'", LinearLayout.class);
    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.tv_patient_id, "field 'tvPatientId'", TextView.class);
    target.etPatientId = Utils.findRequiredViewAsType(source, R.id.et_patient_id, "field 'etPatientId'", EditText.class);
    target.iv_select11 = Utils.findRequiredViewAsType(source, R.id.iv_select11, "field 'iv_select11'", ImageView.class);
    target.iv_select12 = Utils.findRequiredViewAsType(source, R.id.iv_select12, "field 'iv_select12'", ImageView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // These rows are never assigned to the activity, so the description names only the method.
    // Each one is kept only in its own binding field, for unbind().
    view = Utils.findRequiredView(source, R.id.ll_select1, "method 'onViewClicked'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select2, "method 'onViewClicked'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select3, "method 'onViewClicked'");
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select4, "method 'onViewClicked'");
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select5, "method 'onViewClicked'");
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select6, "method 'onViewClicked'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select7, "method 'onViewClicked'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select8, "method 'onViewClicked'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select9, "method 'onViewClicked'");
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_select10 is the last clickable row. Any new clickable view needs its own field here and a
    // matching line in unbind().
    view = Utils.findRequiredView(source, R.id.ll_select10, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. A second call on the same instance throws
   * instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewPatientActivity target = this.target;
    // Throws if target is already null, which happens when unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that even a call that fails partway cannot be repeated.
    this.target = null;

    // Nulls every view field that the constructor set, so the activity no longer holds views after
    // unbinding. A field added to the constructor must also be cleared here.
    target.iv_back = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.etPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientBirth = null;
    target.tvPatientLocation = null;
    target.tvPatientRelation = null;
    target.etPatientTel = null;
    target.iv_select1 = null;
    target.iv_select2 = null;
    target.etMediaHistory = null;
    target.llMedia = null;
    target.iv_select3 = null;
    target.iv_select4 = null;
    target.etFamilyHistory = null;
    target.llFamily = null;
    target.iv_select5 = null;
    target.iv_select6 = null;
    target.etOps = null;
    target.iv_select7 = null;
    target.iv_select8 = null;
    target.etSmoke = null;
    target.iv_select9 = null;
    target.iv_select10 = null;
    target.etDrink = null;
    target.rlPatientName = null;
    target.rlPatientSex = null;
    target.rlPatientBirth = null;
    target.rlPatientLocation = null;
    target.rlPatientRelation = null;
    target.llOps = null;
    target.llSmoke = null;
    target.llDrink = null;
    target.tvPatientId = null;
    target.etPatientId = null;
    target.iv_select11 = null;
    target.iv_select12 = null;
    target.etOther = null;
    target.llOther = null;

    // Each anonymous listener captures target, so it is removed before the view reference is
    // dropped. Without this, a view that lives on would keep the activity reachable through its
    // listener.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131297986.setOnClickListener(null);
    view2131297986 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    // These fields hold the select rows, which the activity never stored. This is the only place
    // where their listeners are removed.
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    // Last pair. Every field set in the constructor has now been cleared, so this instance holds
    // no views.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
