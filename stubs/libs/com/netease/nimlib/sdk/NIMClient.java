// Stand-in for the NetEase IM SDK entry point: services work on the in-memory MsgStore of this process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class NIMClient {

    private static final MsgService MSG_SERVICE = new MsgService() {
        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            MsgStore.setParser(parser);
        }
    };

    /**
     * options is not read; a non-empty LoginInfo logs that account in, as the SDK's auto-login does.
     */
    public static void init(Context context, LoginInfo info, Object options) {
        if (info != null) {
            MsgStore.login(info.getAccount(), info.getToken());
        }
    }

    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class) {
            return clazz.cast(MSG_SERVICE);
        }
        throw new IllegalArgumentException("no service " + clazz.getName());
    }
}
