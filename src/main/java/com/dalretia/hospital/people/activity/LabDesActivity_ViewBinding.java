/*
 * Binds the views of LabDesActivity's layout to its fields, sends clicks on the back image and the
 * iv_shape view to its onViewClicked(View), and undoes all of it in unbind. The constructor looks
 * up each required view under one root view and keeps the two clickable views in private fields so
 * unbind can later detach their listeners. unbind may run only once after construction.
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

public class LabDesActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private LabDesActivity target;

    private View view2131296839;

    private View view2131296919;

    @UiThread
    public LabDesActivity_ViewBinding(LabDesActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabDesActivity_ViewBinding(final LabDesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so a missing back view
        // stops binding here rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296839 = view;
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // and passes the clicked view on so one handler serves both clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tvAnalysisName = Utils.findRequiredViewAsType(source, R.id.tv_analysis_name, "field 'tvAnalysisName'", TextView.class);
        target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
        target.tvCankaozhi = Utils.findRequiredViewAsType(source, R.id.tv_cankaozhi, "field 'tvCankaozhi'", TextView.class);
        target.tvLinchaung = Utils.findRequiredViewAsType(source, R.id.tv_linchaung, "field 'tvLinchaung'", TextView.class);
        target.tvZhuyi = Utils.findRequiredViewAsType(source, R.id.tv_zhuyi, "field 'tvZhuyi'", TextView.class);
        // This view gets a click handler but no field in the activity, so only the private field
        // below keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.iv_shape, "method 'onViewClicked'");
        view2131296919 = view;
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
        LabDesActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.tvAnalysisName = null;
        target.tvShuoming = null;
        target.tvCankaozhi = null;
        target.tvLinchaung = null;
        target.tvZhuyi = null;

        // Listeners are removed so these views stop calling back into the activity after it is
        // released.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;
    }
}
