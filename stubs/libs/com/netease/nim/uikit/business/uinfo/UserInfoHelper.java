// Stand-in for the NetEase IM UIKit user info helper (with the app's forked field "ending"); there are no nicknames, names are accounts.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.MsgStore;

public class UserInfoHelper {

    public static String ending;

    public static String getUserDisplayName(String account) {
        if (TextUtils.equals(account, MsgStore.getAccount())) {
            return "我";
        }
        return account;
    }
}
