/*
 * Binds DoctorNewsDesActivity's view fields to views in its layout and routes clicks on eight
 * views to the activity's onViewClicked, implementing ButterKnife's Unbinder. The constructor
 * resolves each view by resource id under a source view, and each clickable view is also stored in
 * a private field so unbind can detach its listener. Four of them, ll_chatting, ll_jiayi,
 * ll_kaifang and ll_face, have no activity field and are reachable only through those private
 * fields. unbind nulls every activity field the constructor set, removes all eight listeners and
 * may run only once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DoctorNewsDesActivity_ViewBinding implements Unbinder {
  private DoctorNewsDesActivity target;

  /**
   * Views carrying click listeners, held only so unbind can clear them again.
   */
  private View ivBackView;
  private View ivRightView;
  private View rlLoginOutView;
  private View btAllArticleView;
  private View llChattingView;
  private View llJiayiView;
  private View llKaifangView;
  private View llFaceView;

  /**
   * Searches the window's decor view, so setContentView must have run before this constructor,
   * otherwise the first required lookup throws.
   */
  @UiThread
  public DoctorNewsDesActivity_ViewBinding(DoctorNewsDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another class, naming the field or
   * method from the quoted text; binding halts there with earlier fields already assigned. Every
   * listener is a debouncing listener that ignores repeat clicks until the main thread re-enables
   * it, then passes the clicked view to onViewClicked.
   */
  @UiThread
  public DoctorNewsDesActivity_ViewBinding(final DoctorNewsDesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The field iv_right is bound to the id iv_right2, so the layout must contain iv_right2; the
    // error text still names the field iv_right.
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right2, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAvatar requires a RoundedImageView; castView throws if the view under iv_avatar has
    // another class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitleDepartments = Utils.findRequiredViewAsType(source, R.id.tv_title_departments, "field 'tvTitleDepartments'", TextView.class);
    target.keshi = Utils.findRequiredViewAsType(source, R.id.keshi, "field 'keshi'", TextView.class);
    target.tvTitleHospital = Utils.findRequiredViewAsType(source, R.id.tv_title_hospital, "field 'tvTitleHospital'", TextView.class);
    target.tv_good_des = Utils.findRequiredViewAsType(source, R.id.tv_good_des, "field 'tv_good_des'", TextView.class);
    target.tv_info_des = Utils.findRequiredViewAsType(source, R.id.tv_info_des, "field 'tv_info_des'", TextView.class);
    target.iv_kaifang = Utils.findRequiredViewAsType(source, R.id.iv_kaifang, "field 'iv_kaifang'", ImageView.class);
    target.iv_jiayi = Utils.findRequiredViewAsType(source, R.id.iv_jiayi, "field 'iv_jiayi'", ImageView.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.tv_kaifang = Utils.findRequiredViewAsType(source, R.id.tv_kaifang, "field 'tv_kaifang'", TextView.class);
    target.tv_jiayi = Utils.findRequiredViewAsType(source, R.id.tv_jiayi, "field 'tv_jiayi'", TextView.class);
    target.tv_face = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tv_face'", TextView.class);
    // rl_login_out is cast to TextView, so the view with this id must be a TextView or subclass
    // for binding to succeed.
    view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'rl_login_out' and method 'onViewClicked'");
    target.rl_login_out = Utils.castView(view, R.id.rl_login_out, "field 'rl_login_out'", TextView.class);
    rlLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_no_data2 = Utils.findRequiredViewAsType(source, R.id.tv_no_data2, "field 'tv_no_data2'", TextView.class);
    target.tv_no_data3 = Utils.findRequiredViewAsType(source, R.id.tv_no_data3, "field 'tv_no_data3'", TextView.class);
    target.rclDoctorDes = Utils.findRequiredViewAsType(source, R.id.rcl_doctor_des, "field 'rclDoctorDes'", RecyclerView.class);
    // bt_all_article is cast to TextView as well and, like rl_login_out, both fills a field and
    // gets a listener from the same found view.
    view = Utils.findRequiredView(source, R.id.bt_all_article, "field 'bt_all_article' and method 'onViewClicked'");
    target.bt_all_article = Utils.castView(view, R.id.bt_all_article, "field 'bt_all_article'", TextView.class);
    btAllArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four containers only receive listeners; since no field is assigned, the error text
    // names just the method, and the View saved privately is the only handle unbind has to detach
    // them.
    view = Utils.findRequiredView(source, R.id.ll_chatting, "method 'onViewClicked'");
    llChattingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiayi, "method 'onViewClicked'");
    llJiayiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaifang, "method 'onViewClicked'");
    llKaifangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face, "method 'onViewClicked'");
    llFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reading and clearing this.target before anything else makes a repeated call throw
   * IllegalStateException instead of touching the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoctorNewsDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the views.
    target.iv_back = null;
    target.title_tv = null;
    target.iv_right = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitleDepartments = null;
    target.keshi = null;
    target.tvTitleHospital = null;
    target.tv_good_des = null;
    target.tv_info_des = null;
    target.iv_kaifang = null;
    target.iv_jiayi = null;
    target.iv_face = null;
    target.tv_kaifang = null;
    target.tv_jiayi = null;
    target.tv_face = null;
    target.rl_login_out = null;
    target.tv_no_data = null;
    target.tv_no_data2 = null;
    target.tv_no_data3 = null;
    target.rclDoctorDes = null;
    target.bt_all_article = null;

    // The listener views are not null-checked; each was assigned in the constructor right after
    // its lookup succeeded, so all eight are set once construction completed.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rlLoginOutView.setOnClickListener(null);
    rlLoginOutView = null;
    btAllArticleView.setOnClickListener(null);
    btAllArticleView = null;
    llChattingView.setOnClickListener(null);
    llChattingView = null;
    llJiayiView.setOnClickListener(null);
    llJiayiView = null;
    llKaifangView.setOnClickListener(null);
    llKaifangView = null;
    llFaceView.setOnClickListener(null);
    llFaceView = null;
  }
}
