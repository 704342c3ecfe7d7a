/*
 * Binds an OnlineOrderFragment's list and empty-state views from an inflated layout and clears
 * them again on unbind. The constructor looks up each view by id and casts it to its field type,
 * throwing if the view is absent or of another type. unbind nulls both fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.dalretia.hospital.people.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class OnlineOrderFragment_ViewBinding implements Unbinder {
    private OnlineOrderFragment target;

    @UiThread
    public OnlineOrderFragment_ViewBinding(OnlineOrderFragment target, View source) {
        this.target = target;
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_doctor_pay, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        target.llNoDoctor = Utils.findRequiredViewAsType(source, R.id.ll_no_doctor, "field 'llNoDoctor'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rlvContent = null;
            target.llNoDoctor = null;
        }
    }
}
