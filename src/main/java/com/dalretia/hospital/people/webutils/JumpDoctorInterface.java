package com.dalretia.hospital.people.webutils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.common.IntentConfig;

/**
 * 疾病页的 JS 对象 "android"：查看医生
 */
public class JumpDoctorInterface {
    final Activity activity;

    public JumpDoctorInterface(Activity activity) {
        this.activity = activity;
    }

    //打开医生主页
    @JavascriptInterface
    public void toDoctor(String doctorId) {
        final int id;
        try {
            // The id must be a decimal integer, with surrounding spaces allowed. A null id throws
            // on trim and a non-numeric one throws on parsing; both land in the catch, and the
            // call does nothing.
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
}
