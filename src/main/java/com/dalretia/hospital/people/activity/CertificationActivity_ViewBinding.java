/*
 * Looks up the certification screen's back icon, title texts, name and ID-number inputs and both
 * card images and containers, casts them and stores them in the activity's fields. Clicks on the
 * back icon, the right title text and the two card containers all go to one handler,
 * onViewClicked(View). unbind() reverses the binding: it clears the activity's fields and detaches
 * the four listeners. The one-argument constructor searches the window's decor view, so it only
 * finds the views once the activity's layout is in its window.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * References to the clickable views are kept here so that unbind() can still remove their
   * listeners after the activity's fields have been nulled.
   */
  private View ivBackView;
  private View titleTvRightView;
  private View rlCardPView;
  private View rlCardNView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // The decor view is the root of the whole window, so the search covers every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout with the wrong widget
    // type fails at bind time instead of at first use.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Each clickable view passes itself to the shared onViewClicked(View), so the handler has to
    // tell the four sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.etIdName = Utils.findRequiredViewAsType(source, R.id.et_id_name, "field 'etIdName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // The front card image is bound only as a field, because its click is taken by the surrounding
    // rl_card_p container below.
    target.ivCardP = Utils.findRequiredViewAsType(source, R.id.iv_card_p, "field 'ivCardP'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_p, "field 'rlCardP' and method 'onViewClicked'");
    target.rlCardP = Utils.castView(view, R.id.rl_card_p, "field 'rlCardP'", RelativeLayout.class);
    rlCardPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCardN = Utils.findRequiredViewAsType(source, R.id.iv_card_n, "field 'ivCardN'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_n, "field 'rlCardN' and method 'onViewClicked'");
    target.rlCardN = Utils.castView(view, R.id.rl_card_n, "field 'rlCardN'", RelativeLayout.class);
    rlCardNView = view;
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
    CertificationActivity target = this.target;
    // this.target is cleared at once, so a second unbind() call hits this check and throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.etIdName = null;
    target.etIdCard = null;
    target.ivCardP = null;
    target.rlCardP = null;
    target.ivCardN = null;
    target.rlCardN = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping a
    // finished activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    rlCardPView.setOnClickListener(null);
    rlCardPView = null;
    rlCardNView.setOnClickListener(null);
    rlCardNView = null;
  }
}
