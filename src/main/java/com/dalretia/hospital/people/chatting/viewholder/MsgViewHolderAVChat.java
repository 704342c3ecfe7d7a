/*
 * Shows a call-record message in the tip message's layout, replacing the message content with a
 * fixed label and returning false from isMiddleItem where the tip returns true.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 音视频通话记录：与提示消息同一布局，按收发方向靠边
 */
public class MsgViewHolderAVChat extends MsgViewHolderTip {

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        notificationTextView.setText("音视频通话");
    }

    @Override
    protected boolean isMiddleItem() {
        return false;
    }
}
