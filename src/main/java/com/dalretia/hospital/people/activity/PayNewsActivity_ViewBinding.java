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

public class PayNewsActivity_ViewBinding implements Unbinder {
    private PayNewsActivity target;

    private View view2131296839;

    private View view2131297356;

    private View view2131297476;

    private View view2131297453;

    private View view2131296429;

    @UiThread
    public PayNewsActivity_ViewBinding(PayNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayNewsActivity_ViewBinding(final PayNewsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.payTitle = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'payTitle'", TextView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        target.ivSelectAli = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'ivSelectAli'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
        target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
        view2131297356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSelectWechat = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat, "field 'ivSelectWechat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        view2131297476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSelectCard = Utils.findRequiredViewAsType(source, R.id.iv_select_card, "field 'ivSelectCard'", ImageView.class);
        target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_select_card, "field 'rlSelectCard' and method 'onViewClicked'");
        target.rlSelectCard = Utils.castView(view, R.id.rl_select_card, "field 'rlSelectCard'", RelativeLayout.class);
        view2131297453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.buttonPay = Utils.findRequiredViewAsType(source, R.id.button_pay, "field 'buttonPay'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvRechargeNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_number, "field 'tvRechargeNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
        target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", TextView.class);
        view2131296429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.payTitle = null;
        target.tvPayAmount = null;
        target.ivSelectAli = null;
        target.rlAli = null;
        target.ivSelectWechat = null;
        target.rlWechat = null;
        target.ivSelectCard = null;
        target.tvPayCount = null;
        target.rlSelectCard = null;
        target.buttonPay = null;
        target.tvBalance = null;
        target.tvRechargeNumber = null;
        target.btPay = null;
        target.titleTv = null;

        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131297356.setOnClickListener(null);
        view2131297356 = null;
        view2131297476.setOnClickListener(null);
        view2131297476 = null;
        view2131297453.setOnClickListener(null);
        view2131297453 = null;
        view2131296429.setOnClickListener(null);
        view2131296429 = null;
    }
}
