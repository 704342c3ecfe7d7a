package com.dalretia.hospital.people.webutils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dalretia.hospital.people.activity.PayNewsActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.prim.primweb.core.PrimWeb;

/**
 * 文章页（PrimWeb）的 JS 对象 "android"：购买文章、查看医生
 */
public class AndroidInterface extends JumpDoctorInterface {
    private final double payNumber;
    private final int hotNewsId;

    public AndroidInterface(PrimWeb primWeb, Activity activity, double payNumber, int hotNewsId) {
        super(activity);
        this.payNumber = payNumber;
        this.hotNewsId = hotNewsId;
    }

    //付费文章：打开支付页
    @JavascriptInterface
    public void toPay() {
        // JavaScript bridge calls arrive on a background thread, so the activity start is posted
        // to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, PayNewsActivity.class);
                intent.putExtra("hotNewsId", hotNewsId);
                intent.putExtra(IntentConfig.PayNumber, payNumber);
                activity.startActivity(intent);
            }
        });
    }
}
