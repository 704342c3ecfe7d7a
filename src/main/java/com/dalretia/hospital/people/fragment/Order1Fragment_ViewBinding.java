/*
 * Binds Order1Fragment's two view fields from an inflated layout: the PullLoadMoreRecyclerView
 * with id rlv_content, and the RelativeLayout with id tv_no_data, which goes into rlNoData. The
 * constructor throws if either view is missing or of another type. unbind nulls the target and
 * both fields, and a repeat call throws IllegalStateException because the target is already null.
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

public class Order1Fragment_ViewBinding implements Unbinder {
    private Order1Fragment target;

    @UiThread
    public Order1Fragment_ViewBinding(Order1Fragment target, View source) {
        this.target = target;
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Order1Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rlvContent = null;
            target.rlNoData = null;
        }
    }
}
