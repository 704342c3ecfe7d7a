// Stand-in for yuyh ImageSelector's picture helper: writes a reduced JPEG copy of the picked image.
package com.yuyh.library.imgsel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PicUtils {

    public static String saveBitmap(Context context, String path) {
        Bitmap bitmap = decode(path, 1280);
        if (bitmap == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            return path;
        }
        return out.getAbsolutePath();
    }

    /**
     * The image file at path, halved until its longer side is at most maxSide; null if it cannot be read.
     * The lib_zxing stand-in decodes QR images with it too.
     */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
