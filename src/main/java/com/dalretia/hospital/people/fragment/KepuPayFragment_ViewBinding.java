/*
 * Binds KepuPayFragment's list view and no-data view from its inflated layout and releases them on
 * unbind. The constructor finds each view by id as its expected type and fails if either is
 * missing. unbind nulls both fields and the stored target, so calling it a second time throws
 * IllegalStateException.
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

public class KepuPayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    private KepuPayFragment target;

    @UiThread
    public KepuPayFragment_ViewBinding(KepuPayFragment target, View source) {
        this.target = target;
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KepuPayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlvContent = null;
        target.tvNoData = null;
    }
}
