// Stand-in for Baidu OCR's camera screen: no camera here, so the user picks a photo from this
// device; it is copied (with its sidecar .txt, if any) to the caller's output path.
package com.baidu.ocr.ui.camera;

import android.content.Intent;
import android.widget.Toast;

import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CameraActivity extends ISListActivity {

    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected String pickTitle() {
        return "选择身份证照片";
    }

    @Override
    protected void onPicked(ArrayList<String> paths) {
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        File source = new File(paths.get(0));
        if (output == null) {
            output = source.getAbsolutePath();
        } else {
            try {
                File target = new File(output);
                copy(source, target);
                File targetText = sidecar(target);
                if (sidecar(source).isFile()) {
                    copy(sidecar(source), targetText);
                } else {
                    targetText.delete();
                }
            } catch (IOException e) {
                Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra(KEY_OUTPUT_FILE_PATH, output);
        // contentType is only echoed back here; Baidu's camera screen also uses it to draw the
        // front- or back-side frame.
        data.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        setResult(RESULT_OK, data);
        finish();
    }

    private static File sidecar(File image) {
        String name = image.getName();
        int dot = name.lastIndexOf('.');
        return new File(image.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".txt");
    }

    private static void copy(File from, File to) throws IOException {
        if (from.getCanonicalPath().equals(to.getCanonicalPath())) {
            return;
        }
        File dir = to.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
