/*
 * Binds the views of a user-info screen to fields of a UserInfoActivity and sends clicks on nine
 * of them to that activity's onViewClicked method. The constructor looks up each view by id under
 * a root view, casts it to the field's type and stores it in the activity. For each clickable view
 * it also keeps the raw View here, so that unbind can later detach the listener without a second
 * lookup. unbind reverses the work: it clears the activity's fields, removes each listener it set
 * and drops its own references. It can run only once per instance.
 */
package com.dalretia.hospital.people.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null and uses that null to detect a second call.
     */
    private UserInfoActivity target;

    /**
     * Only views that got a click listener are kept. Views bound as plain fields need no cleanup
     * beyond nulling the activity's field.
     */
    private View ivBackView;
    private View tvRightView;
    private View headIconRlView;
    private View userInfoNickRlView;
    private View userSexRlView;
    private View userBirthdayRlView;
    private View userTelRlView;
    private View userAreaRlView;
    private View useVerifyView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set before this runs. Otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // One temporary that is reused for each clickable view between its lookup, cast, save and
        // listener setup.
        View view;
        // findRequiredView throws an IllegalStateException whose message includes the description
        // string when the id is absent. A layout missing any of these ids therefore fails here at
        // bind time, not later with a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        // castView checks the found view against the field type and throws on a mismatch, so a
        // changed widget type in the layout also fails at bind time.
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives before the previous click's debounce
        // has reset, so a fast double tap calls onViewClicked once. Every listener passes the
        // tapped view, so onViewClicked must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound with a type check and no listener, so unbind only has to null this field.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
        target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userInfoHeadTv = Utils.findRequiredViewAsType(source, R.id.user_info_head_tv, "field 'userInfoHeadTv'", TextView.class);
        target.userInfoHeadIcon = Utils.findRequiredViewAsType(source, R.id.user_info_head_icon, "field 'userInfoHeadIcon'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.head_icon_rl, "field 'headIconRl' and method 'onViewClicked'");
        target.headIconRl = Utils.castView(view, R.id.head_icon_rl, "field 'headIconRl'", RelativeLayout.class);
        headIconRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userNifoNick = Utils.findRequiredViewAsType(source, R.id.user_nifo_nick, "field 'userNifoNick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_info_nick_rl, "field 'userInfoNickRl' and method 'onViewClicked'");
        target.userInfoNickRl = Utils.castView(view, R.id.user_info_nick_rl, "field 'userInfoNickRl'", RelativeLayout.class);
        userInfoNickRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_sex_rl, "field 'userSexRl' and method 'onViewClicked'");
        target.userSexRl = Utils.castView(view, R.id.user_sex_rl, "field 'userSexRl'", RelativeLayout.class);
        userSexRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_birthday_rl, "field 'userBirthdayRl' and method 'onViewClicked'");
        target.userBirthdayRl = Utils.castView(view, R.id.user_birthday_rl, "field 'userBirthdayRl'", RelativeLayout.class);
        userBirthdayRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userTel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'userTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_tel_rl, "field 'userTelRl' and method 'onViewClicked'");
        target.userTelRl = Utils.castView(view, R.id.user_tel_rl, "field 'userTelRl'", RelativeLayout.class);
        userTelRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userArea = Utils.findRequiredViewAsType(source, R.id.user_area, "field 'userArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_area_rl, "field 'userAreaRl' and method 'onViewClicked'");
        target.userAreaRl = Utils.castView(view, R.id.user_area_rl, "field 'userAreaRl'", RelativeLayout.class);
        userAreaRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        // The field useVerify comes from the id user_hospital_rl. The description string uses the
        // field name, so an error message here names useVerify, not the id.
        view = Utils.findRequiredView(source, R.id.user_hospital_rl, "field 'useVerify' and method 'onViewClicked'");
        target.useVerify = Utils.castView(view, R.id.user_hospital_rl, "field 'useVerify'", RelativeLayout.class);
        useVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
        target.id_hint = Utils.findRequiredViewAsType(source, R.id.id_hint, "field 'id_hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before any other work, so even if a later step throws, a repeat
        // call is still rejected.
        this.target = null;

        // Nulls every field this binding set on the activity, both plain and clickable. Code in
        // the activity must not use these fields after unbind.
        target.iv_back = null;
        target.title_tv = null;
        target.titleTvRight = null;
        target.userInfoHeadTv = null;
        target.userInfoHeadIcon = null;
        target.headIconRl = null;
        target.userNifoNick = null;
        target.userInfoNickRl = null;
        target.userSex = null;
        target.userSexRl = null;
        target.userBirthday = null;
        target.userBirthdayRl = null;
        target.userTel = null;
        target.userTelRl = null;
        target.userArea = null;
        target.userAreaRl = null;
        target.llTitle = null;
        target.tvVerify = null;
        target.useVerify = null;
        target.tvIdentity = null;
        target.id_hint = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity. The saved references are then dropped as well.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        headIconRlView.setOnClickListener(null);
        headIconRlView = null;
        userInfoNickRlView.setOnClickListener(null);
        userInfoNickRlView = null;
        userSexRlView.setOnClickListener(null);
        userSexRlView = null;
        userBirthdayRlView.setOnClickListener(null);
        userBirthdayRlView = null;
        userTelRlView.setOnClickListener(null);
        userTelRlView = null;
        userAreaRlView.setOnClickListener(null);
        userAreaRlView = null;
        useVerifyView.setOnClickListener(null);
        useVerifyView = null;
    }
}
