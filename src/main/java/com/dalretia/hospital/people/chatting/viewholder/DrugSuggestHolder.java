/*
 * Shows a fixed, centered notice that the medication advice has gone to a pharmacist for review
 * and that the user will be notified once it passes; it reads nothing from the message and defines
 * no click action of its own.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 用药建议已提交给药师审核
 */
public class DrugSuggestHolder extends MsgViewHolderBase {

    TextView message_order_notify;
    TextView bt_order;

    public DrugSuggestHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        message_order_notify = (TextView) view.findViewById(R.id.message_order_notify);
        bt_order = (TextView) view.findViewById(R.id.bt_order);
    }

    @Override
    protected void bindContentView() {
        message_order_notify.setText("用药建议已经提交给药师审核。\n审核通过后，百姓医生将以通知的形式告知您");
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
