/*
 * Short toasts, plus a mapping from a Volley error to one of two messages: network unavailable or
 * server unreachable.
 */
package com.dalretia.hospital.people.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

public class ToastUtils {

    public static void mytoast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //请求失败：没有网络或服务器出错
    public static void netError(Context context, VolleyError error) {
        // Volley's NoConnectionError shows up by class name in toString; every other error is
        // reported as a server failure.
        if (error.toString().contains("NoConnectionError")) {
            mytoast(context, "提示：网络连接失败，请检查网络设置");
        } else {
            mytoast(context, "提示：服务器连接失败");
        }
    }
}
