/*
 * Binds KaifangActivity's views and click handlers. The constructor looks up each view by id in
 * the given root, fills the activity's fields, and routes clicks on the back icon and the two rl_
 * rows to onViewClicked through debouncing listeners. unbind undoes this once: it clears the
 * fields and listeners and drops the activity reference.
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

public class KaifangActivity_ViewBinding implements Unbinder {
  private KaifangActivity target;

  private View ivBackView;

  private View rlDataView;

  private View rlLoginOutView;

  @UiThread
  public KaifangActivity_ViewBinding(KaifangActivity target) {
    // This form uses the window's decor view as the lookup root, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaifangActivity_ViewBinding(final KaifangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The raw view is kept so that unbind can detach its listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_media_history, "field 'et_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'onViewClicked'");
    rlDataView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    KaifangActivity target = this.target;
    // A second call throws because target is already null, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.titleTv = null;
    target.tv_data = null;
    target.tv_money = null;
    target.et_text = null;

    // The listeners are cleared on the kept views so they stop holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlDataView.setOnClickListener(null);
    rlDataView = null;
    rlLoginOutView.setOnClickListener(null);
    rlLoginOutView = null;
  }
}
