// Stand-in for lib_zxing's CaptureFragment: no camera here, so the user picks a QR code image
// from this device and it is decoded with zxing core.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yuyh.library.imgsel.ui.ImagePickerView;

import java.util.ArrayList;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ImagePickerView(getActivity(), "选择二维码图片", false, 1, new ImagePickerView.OnPickListener() {
            @Override
            public void onPick(ArrayList<String> paths) {
                if (analyzeCallback != null) {
                    CodeUtils.analyzeBitmap(paths.get(0), analyzeCallback);
                }
            }
        });
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}
