/*
 * Binds the views of PatientDesActivity's layout to the activity's fields and sends taps on five
 * of them to the activity's single onViewClicked method. The constructor looks up each id under a
 * root view and fails with an exception naming the field if a view is missing or has the wrong
 * type. The five views that get click listeners are also kept in this object's own fields, so that
 * unbind can detach their listeners later. Bind once, after the activity has set its content view,
 * and call unbind at most once.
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

public class PatientDesActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null value means the bindings were already cleared,
     * so a second unbind call throws.
     */
    private PatientDesActivity target;

    /**
     * The views that have click listeners are held here only so that unbind can remove those
     * listeners. Three of them are not stored in the activity at all.
     */
    private View ivBackView;
    private View titleTvRightView;
    private View rlYaoView;
    private View rlOtherView;
    private View rlZhibiaoView;

    @UiThread
    public PatientDesActivity_ViewBinding(PatientDesActivity target) {
        // The window's decor view is used as the root, so ids from the content layout are found
        // there. The content view must already be set, or the required-view lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientDesActivity_ViewBinding(final PatientDesActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message, raised when the id is
        // missing or the view cannot be cast to the requested type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // Butterknife's debouncing listener drops further clicks until a re-enable step, posted to
        // the main thread, has run. A rapid double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every click source calls this same method, so the activity has to tell them
                // apart by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        // This call does the lookup and the type check in one step. It is used for the views that
        // have no click handler.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
        target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
        titleTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
        target.tvPatientShip = Utils.findRequiredViewAsType(source, R.id.tv_patient_ship, "field 'tvPatientShip'", TextView.class);
        target.tv_patient_card = Utils.findRequiredViewAsType(source, R.id.tv_patient_card, "field 'tv_patient_card'", TextView.class);
        target.tv_patient_birth = Utils.findRequiredViewAsType(source, R.id.tv_patient_birth, "field 'tv_patient_birth'", TextView.class);
        target.tv_patient_sex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tv_patient_sex'", TextView.class);
        target.titleMediaHistory = Utils.findRequiredViewAsType(source, R.id.title_media_history, "field 'titleMediaHistory'", TextView.class);
        target.tvMediaHistory = Utils.findRequiredViewAsType(source, R.id.tv_media_history, "field 'tvMediaHistory'", TextView.class);
        target.titleFamilyHistory = Utils.findRequiredViewAsType(source, R.id.title_family_history, "field 'titleFamilyHistory'", TextView.class);
        target.tvFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_family_history, "field 'tvFamilyHistory'", TextView.class);
        target.titleOpsHistory = Utils.findRequiredViewAsType(source, R.id.title_ops_history, "field 'titleOpsHistory'", TextView.class);
        target.tvOpsHistory = Utils.findRequiredViewAsType(source, R.id.tv_ops_history, "field 'tvOpsHistory'", TextView.class);
        target.titleSmokeHistory = Utils.findRequiredViewAsType(source, R.id.title_smoke_history, "field 'titleSmokeHistory'", TextView.class);
        target.tvSmokeHistory = Utils.findRequiredViewAsType(source, R.id.tv_smoke_history, "field 'tvSmokeHistory'", TextView.class);
        target.titleDrinkHistory = Utils.findRequiredViewAsType(source, R.id.title_drink_history, "field 'titleDrinkHistory'", TextView.class);
        target.tvDrinkHistory = Utils.findRequiredViewAsType(source, R.id.tv_drink_history, "field 'tvDrinkHistory'", TextView.class);
        // The cast checks the class, so these three ids must be RecyclerViews (or subclasses) in
        // the layout, or binding fails here.
        target.ll_yao_history = Utils.findRequiredViewAsType(source, R.id.ll_yao_history, "field 'll_yao_history'", RecyclerView.class);
        target.ll_other_history = Utils.findRequiredViewAsType(source, R.id.ll_other_history, "field 'll_other_history'", RecyclerView.class);
        target.rl_abnormal_history = Utils.findRequiredViewAsType(source, R.id.rl_abnormal_history, "field 'rl_abnormal_history'", RecyclerView.class);
        // Only the click listener is needed for this view. The reference is kept in rlYaoView
        // rather than in a target field.
        view = Utils.findRequiredView(source, R.id.rl_yao, "method 'onViewClicked'");
        rlYaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other, "method 'onViewClicked'");
        rlOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zhibiao, "method 'onViewClicked'");
        rlZhibiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before any other work, so a repeated call
        // sees null and throws instead of unbinding twice.
        PatientDesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity no longer holds these views. Any code that uses them after
        // unbind gets a NullPointerException.
        target.iv_back = null;
        target.titleTv = null;
        target.titleTvRight = null;
        target.tvPatientName = null;
        target.tvPatientAge = null;
        target.tvPatientShip = null;
        target.tv_patient_card = null;
        target.tv_patient_birth = null;
        target.tv_patient_sex = null;
        target.titleMediaHistory = null;
        target.tvMediaHistory = null;
        target.titleFamilyHistory = null;
        target.tvFamilyHistory = null;
        target.titleOpsHistory = null;
        target.tvOpsHistory = null;
        target.titleSmokeHistory = null;
        target.tvSmokeHistory = null;
        target.titleDrinkHistory = null;
        target.tvDrinkHistory = null;
        target.ll_yao_history = null;
        target.ll_other_history = null;
        target.rl_abnormal_history = null;

        // Each anonymous listener captures the final target. Removing the listeners drops that
        // captured reference from the view tree along with the view references held here.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        titleTvRightView.setOnClickListener(null);
        titleTvRightView = null;
        rlYaoView.setOnClickListener(null);
        rlYaoView = null;
        rlOtherView.setOnClickListener(null);
        rlOtherView = null;
        rlZhibiaoView.setOnClickListener(null);
        rlZhibiaoView = null;
    }
}
