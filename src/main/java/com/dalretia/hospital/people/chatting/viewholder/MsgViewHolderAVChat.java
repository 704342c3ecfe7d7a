package com.dalretia.hospital.people.chatting.viewholder;

import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 音视频通话记录
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {

    TextView statusLabel;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notice;
    }

    @Override
    protected void inflateContentView() {
        statusLabel = (TextView) view.findViewById(R.id.nim_message_notice_text);
    }

    @Override
    protected void bindContentView() {
        statusLabel.setText("音视频通话");
    }
}
