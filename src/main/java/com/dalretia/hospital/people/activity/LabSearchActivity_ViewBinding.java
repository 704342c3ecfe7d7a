/*
 * Binds LabSearchActivity's back image, search field, search text, result list and no-data text to
 * its fields, and sends clicks on the back image and the search text to onViewClicked(View), which
 * branches on the view's id. unbind clears the fields and both listeners and may run only once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class LabSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a repeated unbind detects that null and throws.
     */
    private LabSearchActivity target;

    private View view2131296839;

    private View view2131298001;

    @UiThread
    public LabSearchActivity_ViewBinding(LabSearchActivity target) {
        // The decor view is the root for every lookup, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabSearchActivity_ViewBinding(final LabSearchActivity target, View source) {
        this.target = target;

        View view;
        // A layout lacking any of these ids makes binding throw at once instead of leaving null
        // fields.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etHistorysearch = Utils.findRequiredViewAsType(source, R.id.et_historysearch, "field 'etHistorysearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_daquan, "field 'tvSearchDaquan' and method 'onViewClicked'");
        target.tvSearchDaquan = Utils.castView(view, R.id.tv_search_daquan, "field 'tvSearchDaquan'", TextView.class);
        view2131298001 = view;
        // Like the back listener, this one forwards the clicked view so the activity's switch can
        // tell the two apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvLavItem = Utils.findRequiredViewAsType(source, R.id.rlv_lab, "field 'rlvLavItem'", RecyclerView.class);
        target.tvNodataDaquan = Utils.findRequiredViewAsType(source, R.id.tv_nodata_daquan, "field 'tvNodataDaquan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etHistorysearch = null;
        target.tvSearchDaquan = null;
        target.rlvLavItem = null;
        target.tvNodataDaquan = null;

        // Both stored click views lose their listeners so later clicks cannot reach the released
        // activity.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131298001.setOnClickListener(null);
        view2131298001 = null;
    }
}
