// Stand-in for yuyh ImageSelector's entry point: opens the stand-in picker (no camera on this device).
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static ISNav instance;
    private ImageLoader loader;

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        this.loader = loader;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        if (loader != null) {
            loader.displayImage(context, path, imageView);
        }
    }

    public void toListActivity(Object source, ISListConfig config, int reqCode) {
        Intent intent = new Intent(context(source), ISListActivity.class);
        intent.putExtra(ISListActivity.INTENT_CONFIG, config);
        start(source, intent, reqCode);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int reqCode) {
        Intent intent = new Intent(context(source), ISListActivity.class);
        intent.putExtra(ISListActivity.INTENT_CAMERA, true);
        start(source, intent, reqCode);
    }

    private static Context context(Object source) {
        if (source instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) source).getActivity();
        }
        return (Activity) source;
    }

    private static void start(Object source, Intent intent, int reqCode) {
        if (source instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) source).startActivityForResult(intent, reqCode);
        } else {
            ((Activity) source).startActivityForResult(intent, reqCode);
        }
    }
}
