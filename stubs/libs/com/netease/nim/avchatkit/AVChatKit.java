// Stand-in for the NetEase AVChatKit: calls are not rebuilt, a call only shows a toast.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.widget.Toast;

public class AVChatKit {
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        Toast.makeText(context, "暂不支持音视频通话", Toast.LENGTH_SHORT).show();
    }
}
