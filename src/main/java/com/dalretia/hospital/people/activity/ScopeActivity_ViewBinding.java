/*
 * Binds ScopeActivity's ten annotated view fields by id and sends back and submit taps to
 * onViewClicked; unbind reverses this. A lookup fails at bind time when a view is missing or of
 * another type, and the error message names the field. Only the two clickable views are held here,
 * so their listeners can be detached later.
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
import com.hedgehog.ratingbar.RatingBar;

public class ScopeActivity_ViewBinding implements Unbinder {
  private ScopeActivity target;

  private View ivBackView;
  private View tvSubmitScopeView;

  @UiThread
  public ScopeActivity_ViewBinding(ScopeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScopeActivity_ViewBinding(final ScopeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the error reports if iv_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: repeat taps that arrive before the listener re-enables itself never reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvScopeDoctor = Utils.findRequiredViewAsType(source, R.id.tv_scope_doctor, "field 'tvScopeDoctor'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    // Both rating bars are cast to the hedgehog RatingBar, so the layout must use that class for
    // these ids.
    target.ratingScopeDoctor = Utils.findRequiredViewAsType(source, R.id.rating_scope_doctor, "field 'ratingScopeDoctor'", RatingBar.class);
    target.tvScopeServer = Utils.findRequiredViewAsType(source, R.id.tv_scope_server, "field 'tvScopeServer'", TextView.class);
    target.tvScopeSkill = Utils.findRequiredViewAsType(source, R.id.tv_scope_skill, "field 'tvScopeSkill'", TextView.class);
    target.ratingScopeSkill = Utils.findRequiredViewAsType(source, R.id.rating_scope_skill, "field 'ratingScopeSkill'", RatingBar.class);
    target.etScopeContent = Utils.findRequiredViewAsType(source, R.id.et_scope_content, "field 'etScopeContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_scope, "field 'tvSubmitScope' and method 'onViewClicked'");
    target.tvSubmitScope = Utils.castView(view, R.id.tv_submit_scope, "field 'tvSubmitScope'", TextView.class);
    tvSubmitScopeView = view;
    // The submit view gets its own debounced listener, on top of the isFastClick check in
    // onViewClicked.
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
    ScopeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all ten fields keeps the activity from holding views after unbind.
    target.ivBack = null;
    target.titleTv = null;
    target.tvScopeDoctor = null;
    target.tvScope = null;
    target.ratingScopeDoctor = null;
    target.tvScopeServer = null;
    target.tvScopeSkill = null;
    target.ratingScopeSkill = null;
    target.etScopeContent = null;
    target.tvSubmitScope = null;

    // Detaching the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitScopeView.setOnClickListener(null);
    tvSubmitScopeView = null;
  }
}
