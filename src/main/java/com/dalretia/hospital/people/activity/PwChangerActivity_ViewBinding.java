/*
 * Connects PwChangerActivity's annotated fields to views looked up by id under a source view.
 * Clicks on the back and save views go to onViewClicked through debouncing listeners. unbind
 * reverses this once: it nulls the activity's view fields and detaches both listeners, and a
 * second call throws.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class PwChangerActivity_ViewBinding implements Unbinder {
  private PwChangerActivity target;

  private View ivBackView;

  private View tvChangeSaveView;

  @UiThread
  public PwChangerActivity_ViewBinding(PwChangerActivity target) {
    // The one-argument form binds against the activity's decor view, so the content layout must
    // already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwChangerActivity_ViewBinding(final PwChangerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout ids and
    // the activity's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper suppresses repeated clicks delivered in quick succession before it
    // passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etOldPw = Utils.findRequiredViewAsType(source, R.id.et_old_pw, "field 'etOldPw'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    target.etPwRe = Utils.findRequiredViewAsType(source, R.id.et_pw_re, "field 'etPwRe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_change_save, "field 'tvSave'", TextView.class);
    // The raw view is kept so that unbind can remove its listener after the activity's field has
    // been cleared.
    tvChangeSaveView = view;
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
    PwChangerActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.etOldPw = null;
    target.etPw = null;
    target.etPwRe = null;
    target.tvSave = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeSaveView.setOnClickListener(null);
    tvChangeSaveView = null;
  }
}
