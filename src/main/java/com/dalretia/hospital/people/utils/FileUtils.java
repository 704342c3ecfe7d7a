package com.dalretia.hospital.people.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    //身份证拍照保存的文件
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
