/*
 * Groups static helpers: a global double-click guard, format checks for phone numbers, passwords
 * and ID numbers, the app version name, and rounded image loading with Glide.
 */
package com.dalretia.hospital.people.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 常用校验与工具方法
 */
public class AppHelper {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * One static value shared by every caller, so a guarded click anywhere can block another
     * guarded click within 500 ms.
     */
    private static long lastClickTime;

    /**
     * 防止连续点击：距上次点击不足 500 毫秒返回 true
     */
    public static boolean isFastClick() {
        // uptimeMillis does not jump when the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        long diff = now - lastClickTime;
        // The first call, with lastClickTime at 0, always passes. A blocked click does not update
        // lastClickTime, so clicks at 10,000, 10,300 and 10,600 ms give false, true and false,
        // because 10,600 is measured from 10,000.
        if (lastClickTime != 0 && diff >= 0 && diff < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isPhoneNum(String phone) {
        // The whole string must be 11 digits: a 1, then a digit from 3 to 9, then nine more
        // digits.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isPassWord(String pw) {
        // Only the length is checked, with no rule on which characters are used.
        return pw != null && pw.length() >= 6;
    }

    public static boolean isIDCard(String id) {
        // Only the shape is checked: 15 digits, or 17 digits followed by a digit or an X in either
        // case.
        return id != null && id.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string instead of an exception.
            return "";
        }
    }

    public static void loadImage(Context context, ImageView imageView, String url, int errorRes, int radius) {
        // errorRes serves both as the placeholder while loading and as the image shown on failure;
        // radius is in pixels.
        RequestOptions options = new RequestOptions()
                .placeholder(errorRes)
                .error(errorRes)
                .transform(new RoundedCorners(radius));
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
