/*
 * Shows a live QR-code scanner in a fragment and also lets the user pick one picture from the
 * gallery, and both paths report to the same analyze callback. A decoded string goes into a result
 * Bundle under CodeUtils' type and string keys and is returned with RESULT_OK. A caller reading
 * that result sees a success type plus the text. A failed decode only shows a toast and keeps the
 * screen open. The gallery picker is launched with request code CHOOSE_PICTURE, and its reply is
 * handled in onActivityResult.
 */
package com.dalretia.hospital.people.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

/**
 * 扫一扫：扫描二维码或从相册选二维码图片，结果按 CodeUtils 的约定返回
 */
public class Scan2Activity extends BaseActivity {
    /**
     * Request code that links the gallery picker, opened from the right title button, to the
     * branch in onActivityResult.
     */
    private static final int CHOOSE_PICTURE = 102;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;

    /**
     * The camera fragment and the gallery path share this callback, so both end the same way.
     */
    private final CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            finishWith(result);
        }

        @Override
        public void onAnalyzeFailed() {
            // On failure the activity stays open, so the user can scan again or pick another
            // picture.
            ToastUtils.mytoast(Scan2Activity.this, "未识别到二维码");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan2;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        titleTv.setText("扫一扫");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("相册");
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace puts the scanner into the fl_scan container. It runs after the callback is set,
        // so the first decode already has somewhere to report to.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_scan, captureFragment).commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The picker's image loader is set each time before launch, so its thumbnails load
                // through Glide.
                ISNav.getInstance().init(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, String path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }
                });
                // Single selection with maxNum 1 and no camera entry, so the returned list holds
                // at most one path.
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false)
                        .title("相册")
                        .needCamera(false)
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing Intent is ignored, and the scanner
        // keeps running.
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pics = data.getStringArrayListExtra("result");
            if (pics != null && pics.size() > 0) {
                // Only the first path is analyzed; a null or empty list does nothing.
                CodeUtils.analyzeBitmap(pics.get(0), analyzeCallback);
            }
        }
    }

    private void finishWith(String result) {
        Bundle bundle = new Bundle();
        // RESULT_SUCCESS under RESULT_TYPE lets the caller tell this result from a failure before
        // reading RESULT_STRING.
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
