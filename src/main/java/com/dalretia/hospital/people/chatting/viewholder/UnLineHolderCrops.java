/*
 * Shows a centered reminder that the doctor suggests an offline, in-person visit, and a tap opens
 * DoctorOrderActivity. It shares item_chatting_unline with ChufangHolderCrops. Here the reminder
 * text stays visible and the button keeps its layout defaults.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import android.content.Intent;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DoctorOrderActivity;
import com.dalretia.hospital.people.chatting.session.extension.UnLineAttachment;
import com.dalretia.hospital.people.common.IntentConfig;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 线下预约消息
 */
public class UnLineHolderCrops extends MsgViewHolderBase {

    TextView message_order_notify;
    TextView bt_order;

    public UnLineHolderCrops(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        message_order_notify = (TextView) view.findViewById(R.id.message_order_notify);
        bt_order = (TextView) view.findViewById(R.id.bt_order);
    }

    @Override
    protected void bindContentView() {
        message_order_notify.setText("医生提醒您线下预约面诊");
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void onItemClick() {
        //线下预约
        UnLineAttachment attachment = (UnLineAttachment) message.getAttachment();

        Intent intent = new Intent(context, DoctorOrderActivity.class);
        // This extra marks the launch with this class's name as its type.
        intent.putExtra("type", "UnLineHolderCrops");
        // The doctor id comes from the static IntentConfig.docID, not from the message's
        // attachment, so it is whatever that field holds at the moment of the tap.
        intent.putExtra(IntentConfig.DoctorId, IntentConfig.docID);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chatting_unline;
    }
}
