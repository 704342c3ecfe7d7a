/*
 * Looks up the views of a MyDoctorActivity inside one root view, stores them in the activity's
 * fields and routes taps on eight of them to the activity's onViewClicked. The constructor does
 * all the lookups and listener setup at once. Views that only take clicks are kept in this
 * object's own view fields, since the activity has no field for them. unbind then clears every
 * activity field and detaches every listener, and it may run only once per binding.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.view.MyGridView;

public class MyDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind, so a null value means the bindings were
   * already cleared.
   */
  private MyDoctorActivity target;

  /**
   * Each of these fields keeps a clickable view only so that unbind can remove its listener later.
   */
  private View view7f090265;

  private View view7f0900d6;

  private View view7f0900d7;

  private View view7f090127;

  private View view7f0900bf;

  private View view7f090114;

  private View view7f090389;

  private View view7f090481;

  @UiThread
  public MyDoctorActivity_ViewBinding(MyDoctorActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout;
    // the content view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDoctorActivity_ViewBinding(final MyDoctorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the quoted text
    // naming the field and method goes into that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090265 = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards itself as p0 to the same handler, so the passed view is
        // the only thing that tells the eight sources apart.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together and throws if the found view is
    // not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.fl_txt = Utils.findRequiredViewAsType(source, R.id.fl_txt, "field 'fl_txt'", FrameLayout.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.iv_select1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'iv_select1'", ImageView.class);
    target.iv_select2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'iv_select2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_select3, "field 'tv_select3' and method 'onViewClicked'");
    target.tv_select3 = Utils.castView(view, R.id.tv_select3, "field 'tv_select3'", TextView.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select4, "field 'tv_select4' and method 'onViewClicked'");
    target.tv_select4 = Utils.castView(view, R.id.tv_select4, "field 'tv_select4'", TextView.class);
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select5, "field 'tv_select5' and method 'onViewClicked'");
    target.tv_select5 = Utils.castView(view, R.id.tv_select5, "field 'tv_select5'", TextView.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_media_history = Utils.findRequiredViewAsType(source, R.id.et_media_history, "field 'et_media_history'", EditText.class);
    target.et_pingjia = Utils.findRequiredViewAsType(source, R.id.et_pingjia, "field 'et_pingjia'", EditText.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gvPic'", MyGridView.class);
    // rl_data, ll_select1, ll_select2 and rl_login_out are bound for clicks only, so the fields in
    // this class are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'onViewClicked'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select1, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select2, "method 'onViewClicked'");
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_out, "method 'onViewClicked'");
    view7f090481 = view;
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
    MyDoctorActivity target = this.target;
    // A second call to unbind fails here instead of running on the already-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later call trips the guard above even if
    // something below throws.
    this.target = null;

    target.iv_back = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.tv_data = null;
    target.fl_txt = null;
    target.ll_img = null;
    target.iv_select1 = null;
    target.iv_select2 = null;
    target.tv_select3 = null;
    target.tv_select4 = null;
    target.tv_select5 = null;
    target.et_media_history = null;
    target.et_pingjia = null;
    target.gvPic = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // the captured target.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090481.setOnClickListener(null);
    view7f090481 = null;
  }
}
