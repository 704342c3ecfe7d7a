/*
 * Builds the page token by joining the saved login token and the current milliseconds with ":" and
 * Base64-encoding the bytes URL-safe, unwrapped and unpadded.
 */
package com.dalretia.hospital.people.utils;

import android.util.Base64;

/**
 * H5 页面地址上的令牌参数：登录令牌加时间戳
 */
public class TokenIdUtils {

    public static String EncryptToken() {
        String text = SPUtil.getTokeId() + ":" + System.currentTimeMillis();
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
