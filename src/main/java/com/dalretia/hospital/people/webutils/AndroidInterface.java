package com.dalretia.hospital.people.webutils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.prim.primweb.core.PrimWeb;

/**
 * 文章页（PrimWeb）的 JS 对象 "android"：购买文章、查看医生
 */
public class AndroidInterface {
    private final Activity activity;
    private final double payNumber;
    private final int hotNewsId;

    public AndroidInterface(PrimWeb primWeb, Activity activity, double payNumber, int hotNewsId) {
        this.activity = activity;
        this.payNumber = payNumber;
        this.hotNewsId = hotNewsId;
    }

    //付费文章：打开支付页
    @JavascriptInterface
    public void toPay() {
        JumpDoctorInterface.openPay(activity, hotNewsId, payNumber);
    }

    //打开医生主页
    @JavascriptInterface
    public void toDoctor(String doctorId) {
        JumpDoctorInterface.openDoctor(activity, doctorId);
    }
}
