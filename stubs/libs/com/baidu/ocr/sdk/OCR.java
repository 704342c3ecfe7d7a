// Stand-in for Baidu OCR: not rebuilt. An ID card is "read" from what the image itself carries:
// a sidecar text file beside it (same name, .txt) or a QR code in it, holding "name|idNumber|expiry".
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class OCR {

    private static OCR instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Asks no server and ignores the context; it posts a fixed token to the main thread, where
     * Baidu's SDK fetches one from its service.
     */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken("local"));
            }
        });
    }

    /**
     * Reads the text on the main thread and never uploads the image, unlike Baidu's SDK, which
     * recognises the card on its server.
     */
    public void recognizeIDCard(final IDCardParams param, final OnResultListener<IDCardResult> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String text = read(param.getImageFile());
                if (text == null) {
                    listener.onError(new OCRError("识别身份证错误"));
                    return;
                }
                String[] parts = text.trim().split("\\|", -1);
                IDCardResult result = new IDCardResult();
                if ("back".equals(param.getIdCardSide())) {
                    result.setExpiryDate(word(parts, 2));
                } else {
                    result.setName(word(parts, 0));
                    result.setIdNumber(word(parts, 1));
                }
                listener.onResult(result);
            }
        });
    }

    private static Word word(String[] parts, int index) {
        return index < parts.length && !parts[index].trim().isEmpty() ? new Word(parts[index].trim()) : null;
    }

    private static String read(File image) {
        if (image == null) {
            return null;
        }
        String name = image.getName();
        int dot = name.lastIndexOf('.');
        File sidecar = new File(image.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".txt");
        if (sidecar.isFile()) {
            try (InputStream in = new FileInputStream(sidecar)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } catch (IOException e) {
                return null;
            }
        }
        final String[] qr = new String[1];
        CodeUtils.analyzeBitmap(image.getAbsolutePath(), new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                qr[0] = result;
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        return qr[0];
    }
}
