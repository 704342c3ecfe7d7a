package com.dalretia.hospital.people.webutils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.PayNewsActivity;
import com.dalretia.hospital.people.common.IntentConfig;

/**
 * 疾病页的 JS 对象 "android"：查看医生
 */
public class JumpDoctorInterface {
    private final Activity activity;

    public JumpDoctorInterface(Activity activity) {
        this.activity = activity;
    }

    //打开医生主页
    @JavascriptInterface
    public void toDoctor(String doctorId) {
        openDoctor(activity, doctorId);
    }

    static void openDoctor(final Activity activity, final String doctorId) {
        final int id;
        try {
            id = Integer.parseInt(doctorId.trim());
        } catch (RuntimeException e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, DoctorNewsDesActivity.class);
                intent.putExtra(IntentConfig.DoctorId, id);
                activity.startActivity(intent);
            }
        });
    }

    static void openPay(final Activity activity, final int hotNewsId, final double payNumber) {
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
