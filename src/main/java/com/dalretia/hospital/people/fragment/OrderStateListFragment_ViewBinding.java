package com.dalretia.hospital.people.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binds OrderStateListFragment's one view field, the PullLoadMoreRecyclerView with id rlv_content,
 * throwing if the view is missing or of another type. unbind clears the target and the field, and
 * a second call throws IllegalStateException because the target is then null.
 */
public class OrderStateListFragment_ViewBinding implements Unbinder {
    private OrderStateListFragment target;

    @UiThread
    public OrderStateListFragment_ViewBinding(OrderStateListFragment target, View source) {
        this.target = target;
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderStateListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rlvContent = null;
        }
    }
}
