/*
 * Renders a tip message as plain text in the notice layout: inflateContentView looks up the text
 * view, bindContentView fills it from the message content, and isMiddleItem returns true.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 提示消息
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    /**
     * Assigned in inflateContentView and read in bindContentView, so binding depends on inflation
     * having run first; the call-record subclass writes its fixed label into it too.
     */
    TextView notificationTextView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notice;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.nim_message_notice_text);
    }

    @Override
    protected void bindContentView() {
        notificationTextView.setText(message.getContent());
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
