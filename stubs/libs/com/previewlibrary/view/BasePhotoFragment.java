// Stand-in for previewlibrary's page: one picture, loaded through the ZoomMediaLoader.
package com.previewlibrary.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class BasePhotoFragment extends Fragment {

    private static final String KEY_PATH = "key_path";
    private static final String KEY_SINGLE_FLING = "isSingleFling";

    public static BasePhotoFragment newInstance(String path, boolean singleFling) {
        BasePhotoFragment fragment = new BasePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PATH, path);
        bundle.putBoolean(KEY_SINGLE_FLING, singleFling);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The picture sits in a plain ImageView, so it cannot be pinch-zoomed or dragged away,
        // unlike the library's page, which zooms.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        if (getArguments().getBoolean(KEY_SINGLE_FLING)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        String path = getArguments().getString(KEY_PATH);
        // Load results are ignored, unlike the library's page, which hides its loading indicator
        // when the load ends and can show an error drawable on failure.
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }
        };
        if (path != null && path.toLowerCase().endsWith(".gif")) {
            ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, path, imageView, target);
        } else {
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, path, imageView, target);
        }
        return imageView;
    }

    @Override
    public void onStop() {
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
        super.onStop();
    }
}
