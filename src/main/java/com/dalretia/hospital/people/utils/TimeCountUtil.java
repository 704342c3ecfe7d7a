/*
 * Countdown that disables a text button and shows the remaining whole seconds on each tick, then
 * re-enables it with the get-code label when time runs out.
 */
package com.dalretia.hospital.people.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时
 */
public class TimeCountUtil extends CountDownTimer {
    private final Activity activity;
    private final TextView textView;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stops ticking once the activity is finishing so a closing screen's views are not
        // touched; after cancel, onFinish does not run.
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
