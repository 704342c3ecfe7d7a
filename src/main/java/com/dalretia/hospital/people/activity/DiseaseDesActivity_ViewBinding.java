/*
 * Attaches DiseaseDesActivity's four view fields to views found under a root view. Taps on the
 * back and share icons go to onViewClicked through debouncing listeners. unbind clears the fields,
 * detaches both listeners, and throws if it is called a second time.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class DiseaseDesActivity_ViewBinding implements Unbinder {
    private DiseaseDesActivity target;

    /**
     * view2131296839 keeps the iv_back view and view2131296919 keeps the iv_shape view, so that
     * unbind can detach their listeners.
     */
    private View view2131296839;
    private View view2131296919;

    @UiThread
    public DiseaseDesActivity_ViewBinding(DiseaseDesActivity target) {
        // Looks up the views across the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiseaseDesActivity_ViewBinding(final DiseaseDesActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed iv_back makes findRequiredView or castView throw here, with
        // the field and method named in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shape, "field 'ivShape' and method 'onViewClicked'");
        target.ivShape = Utils.castView(view, R.id.iv_shape, "field 'ivShape'", ImageView.class);
        view2131296919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlDisease needs no listener; it is the container that initWeb puts the web view in.
        target.rlDisease = Utils.findRequiredViewAsType(source, R.id.rl_disease, "field 'rlDisease'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiseaseDesActivity target = this.target;
        // A null target means unbind has already run, so the exception signals a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.ivShape = null;
        target.rlDisease = null;

        // Each listener captures the activity, so it is removed before the reference to its view
        // is dropped.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;
    }
}
