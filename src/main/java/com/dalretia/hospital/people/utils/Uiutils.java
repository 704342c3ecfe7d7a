/*
 * Gives the application context, resolves colours, and converts dips to pixels rounded to nearest:
 * at density 1.5, 1 dip becomes 2 px.
 */
package com.dalretia.hospital.people.utils;

import android.content.Context;

import com.dalretia.hospital.people.base.PeopleApplication;

public class Uiutils {

    public static Context getContext() {
        return PeopleApplication.getApplication();
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }
}
