/*
 * Chooses between fixed, evenly filled tabs and scrollable tabs by comparing the tabs' natural
 * total width with the screen width.
 */
package com.dalretia.hospital.people.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * TabLayout：标签放得下时平分，放不下时可滑动
 */
public class ViewUtils {

    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabWidth = 0;
        if (tabLayout.getChildCount() > 0) {
            // The TabLayout's first child is taken as the strip holding one view per tab.
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tabView = strip.getChildAt(i);
                tabView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                tabWidth += tabView.getMeasuredWidth();
            }
        }
        int screenWidth = tabLayout.getResources().getDisplayMetrics().widthPixels;
        // E.g. four tabs of 200 px on a 1080 px screen total 800, so the tabs stay fixed and fill
        // the width.
        if (tabWidth <= screenWidth) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
