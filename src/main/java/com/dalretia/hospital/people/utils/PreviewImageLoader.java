/*
 * Implements the preview library's loader with Glide: static and GIF images load into the given
 * view, and a shared listener reports success or failure to the library's target. onStop pauses
 * the fragment's Glide requests and clearMemory empties Glide's memory cache.
 */
package com.dalretia.hospital.people.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 大图预览（GPreviewBuilder）的图片加载，用 Glide
 */
public class PreviewImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(context).load(path).listener(listener(simpleTarget)).into(imageView);
    }

    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(context).asGif().load(path).listener(listener(simpleTarget)).into(imageView);
    }

    @Override
    public void onStop(Fragment context) {
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }

    /**
     * Generic, so the same listener fits both the plain request and the GIF request.
     */
    private static <T> RequestListener<T> listener(final MySimpleTarget simpleTarget) {
        return new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                // The failure is reported with no error drawable.
                simpleTarget.onLoadFailed(null);
                // Returning false lets Glide continue its normal handling, so the view still
                // receives the image or the error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                simpleTarget.onResourceReady();
                return false;
            }
        };
    }
}
