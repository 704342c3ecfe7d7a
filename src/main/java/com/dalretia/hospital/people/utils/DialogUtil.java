/*
 * Shows an alert with a title, a message and a single confirm button that just dismisses it.
 */
package com.dalretia.hospital.people.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public class DialogUtil {

    public static void showDialog(Context context, String title, String msg) {
        // An activity that is finishing can no longer host a new dialog window, so the request is
        // dropped without any error.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
