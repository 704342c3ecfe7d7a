// Stand-in for yuyh ImageSelector's list and camera screens: the user picks image files from this
// device; the result Intent holds "result" (ArrayList<String> of paths, or one String for the camera).
// Also answers the system ACTION_PICK (result Uri) and ACTION_IMAGE_CAPTURE (copied to EXTRA_OUTPUT).
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ISListActivity extends Activity {

    public static final String INTENT_CONFIG = "config";
    public static final String INTENT_CAMERA = "camera";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ISListConfig config = (ISListConfig) getIntent().getSerializableExtra(INTENT_CONFIG);
        if (config == null) {
            config = new ISListConfig.Builder().multiSelect(false).maxNum(1).title(pickTitle()).build();
        }
        ImagePickerView pickerView = new ImagePickerView(this, config.title, config.multiSelect, config.maxNum, new ImagePickerView.OnPickListener() {
            @Override
            public void onPick(ArrayList<String> paths) {
                onPicked(paths);
            }
        });
        pickerView.getTitleView().setTextColor(config.titleColor);
        ((View) pickerView.getTitleView().getParent()).setBackgroundColor(config.titleBgColor);
        if (config.btnBgColor != 0) {
            pickerView.getOkButton().setBackgroundColor(config.btnBgColor);
        }
        pickerView.getOkButton().setTextColor(config.btnTextColor);
        setContentView(pickerView);
    }

    protected String pickTitle() {
        return Intent.ACTION_PICK.equals(getIntent().getAction()) ? "图片" : "选择照片";
    }

    protected void onPicked(ArrayList<String> paths) {
        Intent data = new Intent();
        String action = getIntent().getAction();
        if (Intent.ACTION_PICK.equals(action)) {
            data.setData(Uri.fromFile(new File(paths.get(0))));
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (InputStream in = new FileInputStream(paths.get(0));
                     OutputStream out = getContentResolver().openOutputStream(output)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException | RuntimeException e) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
            }
        } else if (getIntent().getBooleanExtra(INTENT_CAMERA, false)) {
            data.putExtra("result", paths.get(0));
        } else {
            data.putStringArrayListExtra("result", paths);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
