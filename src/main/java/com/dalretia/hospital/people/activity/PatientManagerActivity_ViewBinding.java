/*
 * Connects the views of a PatientManagerActivity's layout to that activity's fields, and sends
 * clicks on eight of them to its onViewClicked method. The constructor finds each id under a
 * source view and stores it on the target. For each clickable view it also keeps its own
 * reference, so that unbind can later remove the listener. unbind may be called at most once,
 * after construction, and clears every target field and listener this class set. Every lookup is
 * required, so a layout missing any of these ids makes construction fail with the quoted
 * description in the message.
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

public class PatientManagerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind call is detected.
   */
  private PatientManagerActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can detach their
   * listeners after it has nulled those fields; the logout row can be reached only through
   * loginOutView because it has no field on the target.
   */
  private View ivBackView;

  private View rlJy1View;

  private View rlJy2View;

  private View rlJy3View;

  private View rlJy4View;

  private View rlJy5View;

  private View rlJyoneView;

  private View loginOutView;

  @UiThread
  public PatientManagerActivity_ViewBinding(PatientManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientManagerActivity_ViewBinding(final PatientManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType when the
    // view also needs a click listener, so the uncast View can be kept and wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Every click listener here calls the same onViewClicked, so the activity must tell the
    // sources apart by view id; the debouncing base class drops a second click that arrives before
    // it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jy1, "field 'rl_jy1' and method 'onViewClicked'");
    target.rl_jy1 = Utils.castView(view, R.id.rl_jy1, "field 'rl_jy1'", RelativeLayout.class);
    rlJy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jy2, "field 'rl_jy2' and method 'onViewClicked'");
    target.rl_jy2 = Utils.castView(view, R.id.rl_jy2, "field 'rl_jy2'", RelativeLayout.class);
    rlJy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jy3, "field 'rl_jy3' and method 'onViewClicked'");
    target.rl_jy3 = Utils.castView(view, R.id.rl_jy3, "field 'rl_jy3'", RelativeLayout.class);
    rlJy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jy4, "field 'rl_jy4' and method 'onViewClicked'");
    target.rl_jy4 = Utils.castView(view, R.id.rl_jy4, "field 'rl_jy4'", RelativeLayout.class);
    rlJy4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jy5, "field 'rl_jy5' and method 'onViewClicked'");
    target.rl_jy5 = Utils.castView(view, R.id.rl_jy5, "field 'rl_jy5'", RelativeLayout.class);
    rlJy5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icons, labels and amounts for the five rows are looked up only as fields; they get no
    // listener, and unbind simply nulls them.
    target.iv_jy1 = Utils.findRequiredViewAsType(source, R.id.iv_jy1, "field 'iv_jy1'", ImageView.class);
    target.iv_jy2 = Utils.findRequiredViewAsType(source, R.id.iv_jy2, "field 'iv_jy2'", ImageView.class);
    target.iv_jy3 = Utils.findRequiredViewAsType(source, R.id.iv_jy3, "field 'iv_jy3'", ImageView.class);
    target.iv_jy4 = Utils.findRequiredViewAsType(source, R.id.iv_jy4, "field 'iv_jy4'", ImageView.class);
    target.iv_jy5 = Utils.findRequiredViewAsType(source, R.id.iv_jy5, "field 'iv_jy5'", ImageView.class);
    target.tv_jy1 = Utils.findRequiredViewAsType(source, R.id.tv_jy1, "field 'tv_jy1'", TextView.class);
    target.tv_jy2 = Utils.findRequiredViewAsType(source, R.id.tv_jy2, "field 'tv_jy2'", TextView.class);
    target.tv_jy3 = Utils.findRequiredViewAsType(source, R.id.tv_jy3, "field 'tv_jy3'", TextView.class);
    target.tv_jy4 = Utils.findRequiredViewAsType(source, R.id.tv_jy4, "field 'tv_jy4'", TextView.class);
    target.tv_jy5 = Utils.findRequiredViewAsType(source, R.id.tv_jy5, "field 'tv_jy5'", TextView.class);
    target.money_jy1 = Utils.findRequiredViewAsType(source, R.id.money_jy1, "field 'money_jy1'", TextView.class);
    target.money_jy2 = Utils.findRequiredViewAsType(source, R.id.money_jy2, "field 'money_jy2'", TextView.class);
    target.money_jy3 = Utils.findRequiredViewAsType(source, R.id.money_jy3, "field 'money_jy3'", TextView.class);
    target.money_jy4 = Utils.findRequiredViewAsType(source, R.id.money_jy4, "field 'money_jy4'", TextView.class);
    target.money_jy5 = Utils.findRequiredViewAsType(source, R.id.money_jy5, "field 'money_jy5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jyone, "field 'rl_jyone' and method 'onViewClicked'");
    target.rl_jyone = Utils.castView(view, R.id.rl_jyone, "field 'rl_jyone'", RelativeLayout.class);
    rlJyoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_jyone = Utils.findRequiredViewAsType(source, R.id.iv_jyone, "field 'iv_jyone'", ImageView.class);
    target.tv_jyone = Utils.findRequiredViewAsType(source, R.id.tv_jyone, "field 'tv_jyone'", TextView.class);
    target.money_jyone = Utils.findRequiredViewAsType(source, R.id.money_jyone, "field 'money_jyone'", TextView.class);
    // The logout row is bound only for its click: its description names just the method, and
    // nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.rl_login_out, "method 'onViewClicked'");
    loginOutView = view;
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
    // Nulling this.target first means a second unbind call throws instead of clearing again, while
    // the local copy keeps the activity reachable for the rest of this method.
    PatientManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity no longer refers to the old
    // views; the logout row has no entry here because it never had a field.
    target.iv_back = null;
    target.title_tv = null;
    target.rl_jy1 = null;
    target.rl_jy2 = null;
    target.rl_jy3 = null;
    target.rl_jy4 = null;
    target.rl_jy5 = null;
    target.iv_jy1 = null;
    target.iv_jy2 = null;
    target.iv_jy3 = null;
    target.iv_jy4 = null;
    target.iv_jy5 = null;
    target.tv_jy1 = null;
    target.tv_jy2 = null;
    target.tv_jy3 = null;
    target.tv_jy4 = null;
    target.tv_jy5 = null;
    target.money_jy1 = null;
    target.money_jy2 = null;
    target.money_jy3 = null;
    target.money_jy4 = null;
    target.money_jy5 = null;
    target.rl_jyone = null;
    target.iv_jyone = null;
    target.tv_jyone = null;
    target.money_jyone = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity, so a
    // view that outlives the binding does not keep the activity alive or call onViewClicked after
    // unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlJy1View.setOnClickListener(null);
    rlJy1View = null;
    rlJy2View.setOnClickListener(null);
    rlJy2View = null;
    rlJy3View.setOnClickListener(null);
    rlJy3View = null;
    rlJy4View.setOnClickListener(null);
    rlJy4View = null;
    rlJy5View.setOnClickListener(null);
    rlJy5View = null;
    rlJyoneView.setOnClickListener(null);
    rlJyoneView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
