/*
 * Makes the status bar transparent and lets content draw beneath it, then pushes the toolbar down
 * by the status bar's height so its contents stay visible.
 */
package com.dalretia.hospital.people.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，Toolbar 顶部让出状态栏高度
 */
public class StatusBarUtil {

    public static void setImmersiveStatusBarToolbar(Toolbar toolbar, Activity activity) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and system-bar background drawing enabled for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (toolbar != null) {
            int statusBarHeight = 0;
            // The height comes from the platform dimen resource; if it is not found the offset
            // stays 0.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            // Only a fixed pixel height is grown, since wrap_content and match_parent are negative
            // constants; without this the added padding would squeeze the content. Repeated calls
            // add the height again.
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                toolbar.setLayoutParams(params);
            }
        }
    }
}
