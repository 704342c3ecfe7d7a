/*
 * Binds LabItemActivity's back image, title text and RecyclerView to its fields, wires clicks on
 * the back image to onViewClicked(), and clears them again in unbind.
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

public class LabItemActivity_ViewBinding implements Unbinder {
    private LabItemActivity target;

    private View view2131296839;

    @UiThread
    public LabItemActivity_ViewBinding(LabItemActivity target) {
        // Searches from the window's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabItemActivity_ViewBinding(final LabItemActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rlvLavItem = Utils.findRequiredViewAsType(source, R.id.rl_lab_item, "field 'rlvLavItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabItemActivity target = this.target;
        // Calling unbind twice throws rather than clearing an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.rlvLavItem = null;

        // Detaching the listener stops later clicks from reaching a finished activity.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
    }
}
