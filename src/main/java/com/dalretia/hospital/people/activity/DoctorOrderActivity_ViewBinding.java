/*
 * Looks up each view of DoctorOrderActivity's layout by id under a root view and stores it in the
 * matching field of the activity. It also wires the back icon so a click calls the activity's
 * no-argument onViewClicked. The constructor does every lookup in one pass. unbind reverses that
 * pass: it drops the activity reference, nulls each field it set and detaches the click listener.
 * Construction must follow the activity's setContentView, since any lookup throws if its id is
 * absent, and unbind may run only once.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DoctorOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, and a null here is how a
     * second unbind is detected.
     */
    private DoctorOrderActivity target;

    /**
     * Holds the back icon view so unbind can remove the listener set on it, because target.iv_back
     * is nulled before the listener is detached.
     */
    private View view2131296839;

    @UiThread
    public DoctorOrderActivity_ViewBinding(DoctorOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorOrderActivity_ViewBinding(final DoctorOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting this field-and-method text when
        // R.id.iv_back is not under source; the string exists only for that message. castView then
        // throws if the found view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Saved so that unbind can later reach this exact view and clear its listener.
        view2131296839 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a rapid double tap does not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each remaining lookup finds the view and checks its class in one call. A missing id or a
        // view of another class throws with the quoted field name, so a layout change must keep
        // all these ids and types in step with the activity's fields.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", ScrollView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitleHospital = Utils.findRequiredViewAsType(source, R.id.tv_title_hospital, "field 'tvTitleHospital'", TextView.class);
        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.keshi = Utils.findRequiredViewAsType(source, R.id.keshi, "field 'keshi'", TextView.class);
        target.rlDoctorInfo = Utils.findRequiredViewAsType(source, R.id.rlDoctorInfo, "field 'rlDoctorInfo'", RelativeLayout.class);
        target.rlFollowDoctor = Utils.findRequiredViewAsType(source, R.id.rl_follow_doctor, "field 'rlFollowDoctor'", RelativeLayout.class);
        // The week, date, am, pm and em fields come in sets numbered 1 to 7 that match their ids
        // one for one; the activity receives them as separate fields, not as arrays.
        target.week1 = Utils.findRequiredViewAsType(source, R.id.week1, "field 'week1'", TextView.class);
        target.date1 = Utils.findRequiredViewAsType(source, R.id.date1, "field 'date1'", TextView.class);
        target.week2 = Utils.findRequiredViewAsType(source, R.id.week2, "field 'week2'", TextView.class);
        target.date2 = Utils.findRequiredViewAsType(source, R.id.date2, "field 'date2'", TextView.class);
        target.week3 = Utils.findRequiredViewAsType(source, R.id.week3, "field 'week3'", TextView.class);
        target.date3 = Utils.findRequiredViewAsType(source, R.id.date3, "field 'date3'", TextView.class);
        target.week4 = Utils.findRequiredViewAsType(source, R.id.week4, "field 'week4'", TextView.class);
        target.date4 = Utils.findRequiredViewAsType(source, R.id.date4, "field 'date4'", TextView.class);
        target.week5 = Utils.findRequiredViewAsType(source, R.id.week5, "field 'week5'", TextView.class);
        target.date5 = Utils.findRequiredViewAsType(source, R.id.date5, "field 'date5'", TextView.class);
        target.week6 = Utils.findRequiredViewAsType(source, R.id.week6, "field 'week6'", TextView.class);
        target.date6 = Utils.findRequiredViewAsType(source, R.id.date6, "field 'date6'", TextView.class);
        target.week7 = Utils.findRequiredViewAsType(source, R.id.week7, "field 'week7'", TextView.class);
        target.date7 = Utils.findRequiredViewAsType(source, R.id.date7, "field 'date7'", TextView.class);
        target.am1 = Utils.findRequiredViewAsType(source, R.id.am1, "field 'am1'", TextView.class);
        target.am2 = Utils.findRequiredViewAsType(source, R.id.am2, "field 'am2'", TextView.class);
        target.am3 = Utils.findRequiredViewAsType(source, R.id.am3, "field 'am3'", TextView.class);
        target.am4 = Utils.findRequiredViewAsType(source, R.id.am4, "field 'am4'", TextView.class);
        target.am5 = Utils.findRequiredViewAsType(source, R.id.am5, "field 'am5'", TextView.class);
        target.am6 = Utils.findRequiredViewAsType(source, R.id.am6, "field 'am6'", TextView.class);
        target.am7 = Utils.findRequiredViewAsType(source, R.id.am7, "field 'am7'", TextView.class);
        target.pm1 = Utils.findRequiredViewAsType(source, R.id.pm1, "field 'pm1'", TextView.class);
        target.pm2 = Utils.findRequiredViewAsType(source, R.id.pm2, "field 'pm2'", TextView.class);
        target.pm3 = Utils.findRequiredViewAsType(source, R.id.pm3, "field 'pm3'", TextView.class);
        target.pm4 = Utils.findRequiredViewAsType(source, R.id.pm4, "field 'pm4'", TextView.class);
        target.pm5 = Utils.findRequiredViewAsType(source, R.id.pm5, "field 'pm5'", TextView.class);
        target.pm6 = Utils.findRequiredViewAsType(source, R.id.pm6, "field 'pm6'", TextView.class);
        target.pm7 = Utils.findRequiredViewAsType(source, R.id.pm7, "field 'pm7'", TextView.class);
        target.em1 = Utils.findRequiredViewAsType(source, R.id.em1, "field 'em1'", TextView.class);
        target.em2 = Utils.findRequiredViewAsType(source, R.id.em2, "field 'em2'", TextView.class);
        target.em3 = Utils.findRequiredViewAsType(source, R.id.em3, "field 'em3'", TextView.class);
        target.em4 = Utils.findRequiredViewAsType(source, R.id.em4, "field 'em4'", TextView.class);
        target.em5 = Utils.findRequiredViewAsType(source, R.id.em5, "field 'em5'", TextView.class);
        target.em6 = Utils.findRequiredViewAsType(source, R.id.em6, "field 'em6'", TextView.class);
        target.em7 = Utils.findRequiredViewAsType(source, R.id.em7, "field 'em7'", TextView.class);
        target.llPreDoctor = Utils.findRequiredViewAsType(source, R.id.ll_pre_doctor, "field 'llPreDoctor'", LinearLayout.class);
        target.preServerPrice = Utils.findRequiredViewAsType(source, R.id.pre_server_price, "field 'preServerPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local first so this.target can be cleared before the fields are,
        // which makes any later unbind call throw instead of running a second time.
        DoctorOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the view tree after unbind; code that
        // reads these fields afterwards gets null.
        target.iv_back = null;
        target.title_tv = null;
        target.sll = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvTitleHospital = null;
        target.tv_hospital = null;
        target.keshi = null;
        target.rlDoctorInfo = null;
        target.rlFollowDoctor = null;
        target.week1 = null;
        target.date1 = null;
        target.week2 = null;
        target.date2 = null;
        target.week3 = null;
        target.date3 = null;
        target.week4 = null;
        target.date4 = null;
        target.week5 = null;
        target.date5 = null;
        target.week6 = null;
        target.date6 = null;
        target.week7 = null;
        target.date7 = null;
        target.am1 = null;
        target.am2 = null;
        target.am3 = null;
        target.am4 = null;
        target.am5 = null;
        target.am6 = null;
        target.am7 = null;
        target.pm1 = null;
        target.pm2 = null;
        target.pm3 = null;
        target.pm4 = null;
        target.pm5 = null;
        target.pm6 = null;
        target.pm7 = null;
        target.em1 = null;
        target.em2 = null;
        target.em3 = null;
        target.em4 = null;
        target.em5 = null;
        target.em6 = null;
        target.em7 = null;
        target.llPreDoctor = null;
        target.preServerPrice = null;

        // The anonymous listener holds a reference to the activity, so detaching it keeps the back
        // view from keeping the activity reachable.
        view2131296839.setOnClickListener(null);
        view2131296839 = null;

    }
}
