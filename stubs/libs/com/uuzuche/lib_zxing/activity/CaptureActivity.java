// Stand-in for lib_zxing's CaptureActivity: no camera here, so it decodes a QR code from an image
// the user picks (or the file named by the extra "image_path") and answers like the real scanner.
package com.uuzuche.lib_zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.yuyh.library.imgsel.ui.ISListActivity;

import java.util.ArrayList;

public class CaptureActivity extends ISListActivity {

    public static final String EXTRA_IMAGE_PATH = "image_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (path != null) {
            decode(path);
        }
    }

    @Override
    protected String pickTitle() {
        return "选择二维码图片";
    }

    @Override
    protected void onPicked(ArrayList<String> paths) {
        decode(paths.get(0));
    }

    private void decode(String path) {
        CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                finishWith(CodeUtils.RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                Toast.makeText(CaptureActivity.this, "未识别到二维码", Toast.LENGTH_SHORT).show();
                // A failed scan still ends with RESULT_OK, so callers must tell success from
                // failure by RESULT_TYPE in the extras, not by the result code.
                finishWith(CodeUtils.RESULT_FAILED, "");
            }
        });
    }

    private void finishWith(int type, String text) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, text);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
