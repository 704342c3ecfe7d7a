/*
 * Binds SendHomeActivity's layout views into the activity's fields and sends clicks on five of
 * them to the activity's one onViewClicked handler: the back arrow, the patient location row, the
 * two payment rows and the up-list text. The constructor looks up every view at once against a
 * root view, and ButterKnife's Utils throws if a required id is missing or has the wrong type.
 * unbind undoes this by nulling the fields and detaching the listeners. It must come after
 * construction and can run only once.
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

public class SendHomeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is set to null there, which also marks the
   * bindings as cleared.
   */
  private SendHomeActivity target;

  /**
   * The clickable views are also kept here, apart from the target's typed fields, so unbind can
   * still remove their listeners after those fields are nulled.
   */
  private View ivBackView;
  private View rlPatientLocationView;
  private View rlAliView;
  private View rlWechatView;
  private View tvUpListView;

  @UiThread
  public SendHomeActivity_ViewBinding(SendHomeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendHomeActivity_ViewBinding(final SendHomeActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once as a plain View for the listener, then cast for the field;
    // the description string names both the field and the method for the error message if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, which receives the clicked view itself to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use the one-step typed lookup instead of find-then-cast.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etReceiveName = Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'etReceiveName'", EditText.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
    target.tvPatientLocation = Utils.findRequiredViewAsType(source, R.id.tv_patient_location, "field 'tvPatientLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_location, "field 'rlPatientLocation' and method 'onViewClicked'");
    target.rlPatientLocation = Utils.castView(view, R.id.rl_patient_location, "field 'rlPatientLocation'", RelativeLayout.class);
    rlPatientLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectAli = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'ivSelectAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
    target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
    rlAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectWechat = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat, "field 'ivSelectWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectCard = Utils.findRequiredViewAsType(source, R.id.iv_select_card, "field 'ivSelectCard'", ImageView.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    target.rlSelectCard = Utils.findRequiredViewAsType(source, R.id.rl_select_card, "field 'rlSelectCard'", RelativeLayout.class);
    target.buttonPay = Utils.findRequiredViewAsType(source, R.id.button_pay, "field 'buttonPay'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_up_list, "field 'tvUpList' and method 'onViewClicked'");
    target.tvUpList = Utils.castView(view, R.id.tv_up_list, "field 'tvUpList'", TextView.class);
    tvUpListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
    target.etAddressDes = Utils.findRequiredViewAsType(source, R.id.et_address_des, "field 'etAddressDes'", EditText.class);
    target.tvPayAll = Utils.findRequiredViewAsType(source, R.id.tv_pay_all, "field 'tvPayAll'", TextView.class);
    target.llDrugContent = Utils.findRequiredViewAsType(source, R.id.ll_drug_content, "field 'llDrugContent'", LinearLayout.class);
    target.llDrugSend = Utils.findRequiredViewAsType(source, R.id.ll_drug_send, "field 'llDrugSend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before any other work, so a second call finds null and
    // throws instead of unbinding twice.
    SendHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views after unbinding.
    target.iv_back = null;
    target.titleTv = null;
    target.etReceiveName = null;
    target.etContactWay = null;
    target.tvPatientLocation = null;
    target.rlPatientLocation = null;
    target.ivSelectAli = null;
    target.rlAli = null;
    target.ivSelectWechat = null;
    target.rlWechat = null;
    target.ivSelectCard = null;
    target.tvPayCount = null;
    target.rlSelectCard = null;
    target.buttonPay = null;
    target.llContent = null;
    target.tvUpList = null;
    target.layoutPay = null;
    target.etAddressDes = null;
    target.tvPayAll = null;
    target.llDrugContent = null;
    target.llDrugSend = null;

    // The saved views are used here because the target's fields are already null; all five are
    // non-null, since the constructor either set each one or threw.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPatientLocationView.setOnClickListener(null);
    rlPatientLocationView = null;
    rlAliView.setOnClickListener(null);
    rlAliView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    tvUpListView.setOnClickListener(null);
    tvUpListView = null;
  }
}
