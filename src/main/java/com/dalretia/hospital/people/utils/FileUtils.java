/*
 * Gives a JPEG path in internal app storage, named by the current milliseconds; the file itself is
 * not created here.
 */
package com.dalretia.hospital.people.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    //身份证拍照保存的文件（每次一个新文件，正反面不相互覆盖）
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic_" + System.currentTimeMillis() + ".jpg");
    }
}
