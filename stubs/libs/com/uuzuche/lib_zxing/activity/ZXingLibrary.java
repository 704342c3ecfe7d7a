// Stand-in for lib_zxing's set-up: no camera preview to size, nothing to do.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
