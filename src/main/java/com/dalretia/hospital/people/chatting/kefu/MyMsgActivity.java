/*
 * Customer-service one-to-one chat screen built on the NIM UIKit P2P message activity, changing
 * only how it is launched and what its toolbar shows.
 */
package com.dalretia.hospital.people.chatting.kefu;

import android.content.Context;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 客服单聊
 */
public class MyMsgActivity extends P2PMessageActivity {

    /**
     * Passes MyMsgActivity.class to the parent launcher so this subclass, with its toolbar
     * override, is the one opened.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        start(context, MyMsgActivity.class, contactId, customization, anchor);
    }

    /**
     * Uses the same fixed title for every conversation opened through this screen.
     */
    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "在线客服";
        setToolBar(R.id.toolbar, options);
    }
}
