// Stand-in for the NetEase IM UIKit one-to-one chat screen.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class P2PMessageActivity extends BaseMessageActivity {

    /**
     * This stub ignores anchor, while the UIKit puts it in the intent so that the chat opens at
     * that message.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        start(context, P2PMessageActivity.class, contactId, customization, anchor);
    }

    /** Opens screen, this activity or a subclass of it, on the chat with contactId. */
    protected static void start(Context context, Class<? extends P2PMessageActivity> screen, String contactId,
                                SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        intent.setClass(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = UserInfoHelper.getUserDisplayName(sessionId);
        setToolBar(R.id.toolbar, options);
    }

    @Override
    protected boolean enableSensor() {
        return false;
    }

    /** What the contact sent before the chat shows, or while it is on screen, is read. */
    @Override
    protected void onResume() {
        super.onResume();
        MsgStore.clearUnread(sessionId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MsgStore.clearUnread(sessionId);
    }
}
