/*
 * Connects SelfStoreActivity's views when constructed: it finds the back, title and QR views by id
 * under the source and stores them in the activity. A debouncing click listener on back calls
 * onViewClicked. unbind clears the fields and that listener, and throws on a second call.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class SelfStoreActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the bindings as released.
   */
  private SelfStoreActivity target;

  /**
   * Keeps the back view so that unbind can remove its listener.
   */
  private View view7f0900b2;

  @UiThread
  public SelfStoreActivity_ViewBinding(SelfStoreActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfStoreActivity_ViewBinding(final SelfStoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0900b2 = view;
    // Rapid repeat clicks are dropped by DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfStoreActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.titleTv = null;
    target.ivQrCode = null;

    // Detaching the listener prevents clicks from reaching the activity after unbind.
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
