/*
 * Starts either the camera or the gallery picker from a host activity and turns the result into an
 * absolute local file path for a PhonePicListener. The host must forward its onActivityResult
 * calls here, because the request codes and the camera target file are held in this object between
 * the start and the result. Camera photos are written straight to a new file. Gallery picks arrive
 * as a content Uri and are copied into the cache directory first.
 */
package com.dalretia.hospital.people.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图，结果以本地文件路径交给调用方
 */
public class PhoneCameraUtil {
    private static final int TAKE_PICTURE = 101;
    private static final int CHOOSE_PICTURE = 102;
    private static final int CAMERA_PERMISSION = 103;
    private Activity context;
    private Activity activity;
    private File cameraFile;

    public PhoneCameraUtil(Activity context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * 有相机权限就打开相机，没有就先申请
     */
    public void getImageCameraPermission() {
        // Without the grant this only asks for the permission and returns; no camera opens during
        // this call, so it has to be called again once the permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws; the grant flags let the camera app write to the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * 打开相册
     */
    public void getImagePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CHOOSE_PICTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, PhonePicListener listener) {
        // Cancelled or failed results are ignored and the listener is not called; both successful
        // branches pass tag 1.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == TAKE_PICTURE) {
            if (cameraFile != null && cameraFile.exists()) {
                listener.onPicked(1, cameraFile.getAbsolutePath());
            }
        } else if (requestCode == CHOOSE_PICTURE) {
            if (data != null && data.getData() != null) {
                String path = copyToCache(data.getData());
                if (path != null) {
                    listener.onPicked(1, path);
                }
            }
        }
    }

    private String copyToCache(Uri uri) {
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Returns null when the resolver yields no stream; an IOException, including a Uri
            // that cannot be opened, also yields null.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public interface PhonePicListener {
        void onPicked(int tag, String path);
    }
}
