/*
 * Application subclass that stores itself as a static instance for global Context access and, at
 * startup, initializes the NIM client with the saved account and token, the NIM UI kit, the
 * session helper and the zoom preview image loader. The Volley queue is built lazily on the first
 * getRequestQueue call and shared after that.
 */
package com.dalretia.hospital.people.base;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dalretia.hospital.people.chatting.session.SessionHelper;
import com.dalretia.hospital.people.utils.PreviewImageLoader;
import com.dalretia.hospital.people.utils.SPUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.previewlibrary.ZoomMediaLoader;

/**
 * 应用入口：请求队列、全局上下文、第三方库初始化
 */
public class PeopleApplication extends Application {
    private static PeopleApplication instance;
    private static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Clearing the queue here makes the next getRequestQueue call build a fresh one.
        requestQueue = null;
        //云信：用已保存的账号自动登录，注册自定义消息
        NIMClient.init(this, new LoginInfo(SPUtil.getUserAccount(), SPUtil.getChatToken()), null);
        NimUIKit.init(this);
        SessionHelper.init();
        //大图预览的图片加载
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());
    }

    public static Context getApplication() {
        return instance;
    }

    /**
     * Uses the application context so the queue holds no reference to the calling Activity; the
     * null check has no locking.
     */
    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
