/*
 * Connects DiagnosisSelfActivity's annotated view fields to the views found under a root view, and
 * routes clicks from eight of those views to onViewClicked. The constructor looks up each required
 * view by id and casts it to its field's type. For each clickable view it also keeps the view in a
 * private field and installs a debouncing listener that calls back into the activity. unbind
 * reverses all of this: it clears the activity's fields, detaches every listener and drops the
 * stored views, and it may run only once per binding.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;

public class DiagnosisSelfActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind call can be detected.
     */
    private DiagnosisSelfActivity target;

    /**
     * view2131296839 keeps the iv_back view. The following fields keep bt_next, the man and woman
     * buttons, the chronic and acute buttons, iv_voice and et_recognition, in that order.
     */
    private View view2131296839;
    private View view2131296425;
    private View view2131298013;
    private View view2131298016;
    private View view2131298009;
    private View view2131298006;
    private View view2131296932;
    private View view2131296644;

    @UiThread
    public DiagnosisSelfActivity_ViewBinding(DiagnosisSelfActivity target) {
        // Binds against the window's decor view, so each id must exist somewhere in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiagnosisSelfActivity_ViewBinding(final DiagnosisSelfActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the quoted field and method names
        // appear in the message. A layout that drops one of these views therefore fails at bind
        // time rather than at click time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against the field's type. An iv_back that is not an
        // ImageView, for example, also fails at this point.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296839 = view;
        // DebouncingOnClickListener filters out rapid repeated taps, so a double tap reaches
        // onViewClicked once. The listener forwards the clicked view, and onViewClicked switches
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step and need no stored copy.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", TextView.class);
        view2131296425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_man, "field 'tvSelectMan' and method 'onViewClicked'");
        target.tvSelectMan = Utils.castView(view, R.id.tv_select_man, "field 'tvSelectMan'", TextView.class);
        view2131298013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_woman, "field 'tvSelectWoman' and method 'onViewClicked'");
        target.tvSelectWoman = Utils.castView(view, R.id.tv_select_woman, "field 'tvSelectWoman'", TextView.class);
        view2131298016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_chronic, "field 'tvSelectChronic' and method 'onViewClicked'");
        target.tvSelectChronic = Utils.castView(view, R.id.tv_select_chronic, "field 'tvSelectChronic'", TextView.class);
        view2131298009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_acute, "field 'tvSelectAcute' and method 'onViewClicked'");
        target.tvSelectAcute = Utils.castView(view, R.id.tv_select_acute, "field 'tvSelectAcute'", TextView.class);
        view2131298006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
        target.titleHealthDes = Utils.findRequiredViewAsType(source, R.id.title_health_des, "field 'titleHealthDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        view2131296932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSys = Utils.findRequiredViewAsType(source, R.id.et_sys, "field 'etSys'", EditText.class);
        // The recognition view is both a field and a click source; its click is what starts the
        // age and description checks in the activity.
        view = Utils.findRequiredView(source, R.id.et_recognition, "field 'etRecognition' and method 'onViewClicked'");
        target.etRecognition = Utils.castView(view, R.id.et_recognition, "field 'etRecognition'", TextView.class);
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'tvSymptom'", TextView.class);
        target.tvSelectHave = Utils.findRequiredViewAsType(source, R.id.tv_select_have, "field 'tvSelectHave'", TextView.class);
        target.llSelectSymptom = Utils.findRequiredViewAsType(source, R.id.ll_select_symptom, "field 'llSelectSymptom'", LinearLayout.class);
        // Bound so that the activity can hide the selection panel in createView and reveal it
        // after a search.
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still null the activity's views.
        DiagnosisSelfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even if the activity object outlives its
        // layout.
        target.ivBack = null;
        target.titleTv = null;
        target.btNext = null;
        target.tvSelectMan = null;
        target.tvSelectWoman = null;
        target.tvSelectChronic = null;
        target.tvSelectAcute = null;
        target.etAge = null;
        target.titleHealthDes = null;
        target.ivVoice = null;
        target.etSys = null;
        target.etRecognition = null;
        target.tvSymptom = null;
        target.tvSelectHave = null;
        target.llSelectSymptom = null;
        target.rlSelect = null;

        // Every listener captures the activity as its target, so each stored view loses its
        // listener before the reference to it is dropped.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296425.setOnClickListener(null);
        view2131296425 = null;
        view2131298013.setOnClickListener(null);
        view2131298013 = null;
        view2131298016.setOnClickListener(null);
        view2131298016 = null;
        view2131298009.setOnClickListener(null);
        view2131298009 = null;
        view2131298006.setOnClickListener(null);
        view2131298006 = null;
        view2131296932.setOnClickListener(null);
        view2131296932 = null;
        view2131296644.setOnClickListener(null);
        view2131296644 = null;
    }
}
