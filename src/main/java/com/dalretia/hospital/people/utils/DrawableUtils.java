/*
 * Builds a rounded-rectangle background with the given fill, a 1dp border in strokeColor, and a
 * corner radius taken as raw pixels rather than dips.
 */
package com.dalretia.hospital.people.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * 圆角描边背景
 */
public class DrawableUtils {

    public static GradientDrawable createDrawable(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(Uiutils.dip2px(1), strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
