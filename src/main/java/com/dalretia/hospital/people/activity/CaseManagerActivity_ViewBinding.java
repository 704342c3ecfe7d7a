/*
 * Connects a CaseManagerActivity to the views of its layout and forwards clicks from fourteen of
 * those views to its single onViewClicked method, then undoes both in unbind. The constructor
 * finds each required view under the given root, casts it to the field's type and assigns it into
 * the activity. It also gives each clickable view a debouncing listener. Every clickable view is
 * kept in a private field of this class so that unbind can later detach its listener. Construction
 * must happen on the UI thread after the activity's content view exists, and unbind may run only
 * once per instance.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class CaseManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; that null is what makes a second
   * unbind call fail.
   */
  private CaseManagerActivity target;

  /**
   * These fourteen fields exist only so unbind can reach the clickable views again; the ll_select
   * rows have no field in the activity, so this class holds the only reference to them.
   */
  private View view2131296839;

  private View view2131297986;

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

  private View view2131297043;

  private View view2131297042;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's window can be
   * found by id.
   */
  @UiThread
  public CaseManagerActivity_ViewBinding(CaseManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws at bind time rather
   * than leaving a null field for later code to trip on.
   */
  @UiThread
  public CaseManagerActivity_ViewBinding(final CaseManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method bound to this id, and the library
    // puts it in the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296839 = view;
    // All fourteen listeners pass the clicked view itself to onViewClicked, so the activity must
    // tell the clicks apart with a switch on view.getId(). The debouncing base class drops repeat
    // clicks that arrive before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener, so nothing is kept for them in this class.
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
    // The twelve selector icons and the history inputs and containers are assigned only, with no
    // click handling; clicks on them reach onViewClicked only through a row bound below.
    target.iv_select1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'iv_select1'", ImageView.class);
    target.iv_select2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'iv_select2'", ImageView.class);
    target.etMediaHistory = Utils.findRequiredViewAsType(source, R.id.et_media_history, "field 'etMediaHistory'", EditText.class);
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
    target.iv_select11 = Utils.findRequiredViewAsType(source, R.id.iv_select11, "field 'iv_select11'", ImageView.class);
    target.iv_select12 = Utils.findRequiredViewAsType(source, R.id.iv_select12, "field 'iv_select12'", ImageView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llOps = Utils.findRequiredViewAsType(source, R.id.ll_ops, "field 'llOps'", LinearLayout.class);
    target.llSmoke = Utils.findRequiredViewAsType(source, R.id.ll_smoke, "field 'llSmoke'", LinearLayout.class);
    target.llDrink = Utils.findRequiredViewAsType(source, R.id.ll_drink, "field 'llDrink'", LinearLayout.class);
    // These rows are looked up only to attach a click listener, so the description names just the
    // method.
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
    view = Utils.findRequiredView(source, R.id.ll_select10, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_select12 is bound before ll_select11; each binding stands alone, so the order has no
    // effect.
    view = Utils.findRequiredView(source, R.id.ll_select12, "method 'onViewClicked'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select11, "method 'onViewClicked'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the bindings and listeners here are also
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CaseManagerActivity target = this.target;
    // A second call, or a call after target was cleared, throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so this instance no longer keeps the
    // activity reachable even if a later step throws.
    this.target = null;

    // Dropping the view references means the activity does not keep the old view tree after
    // unbinding.
    target.iv_back = null;
    target.titleTv = null;
    target.titleTvRight = null;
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
    target.iv_select11 = null;
    target.iv_select12 = null;
    target.etOther = null;
    target.llOther = null;
    target.llOps = null;
    target.llSmoke = null;
    target.llDrink = null;

    // Each anonymous listener holds the final target parameter, so a listener left on a view would
    // keep the activity reachable through that view; clearing the listener before nulling the
    // field removes that link.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131297986.setOnClickListener(null);
    view2131297986 = null;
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
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
  }
}
