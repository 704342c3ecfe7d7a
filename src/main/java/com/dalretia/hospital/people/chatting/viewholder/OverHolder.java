/*
 * Shows a fixed, centered notice that this consultation has ended, using the same notify layout as
 * DrugSuggestHolder and reading nothing from the message.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 诊疗结束消息
 */
public class OverHolder extends MsgViewHolderBase {

    TextView message_order_notify;
    TextView bt_order;

    public OverHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        message_order_notify = (TextView) view.findViewById(R.id.message_order_notify);
        bt_order = (TextView) view.findViewById(R.id.bt_order);
    }

    @Override
    protected void bindContentView() {
        message_order_notify.setText("本次诊疗已结束");
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chatting_notify;
    }
}
