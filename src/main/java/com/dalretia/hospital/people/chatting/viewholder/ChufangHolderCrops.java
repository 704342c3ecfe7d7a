/*
 * Renders a prescription message as a centered item with a button, and a tap opens
 * PrescriptionActivity. The prescription is identified by the pay record id and creation time
 * carried in the message's ChufangAttachment. Views are looked up in inflateContentView and styled
 * in bindContentView, so inflation must happen first.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.PrescriptionActivity;
import com.dalretia.hospital.people.chatting.session.extension.ChufangAttachment;
import com.dalretia.hospital.people.common.IntentConfig;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 电子处方消息
 */
public class ChufangHolderCrops extends MsgViewHolderBase {

    TextView message_order_notify;
    TextView bt_order;

    public ChufangHolderCrops(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        message_order_notify = (TextView) view.findViewById(R.id.message_order_notify);
        bt_order = (TextView) view.findViewById(R.id.bt_order);
    }

    @Override
    protected void bindContentView() {
        message_order_notify.setText("医生提醒您查看处方");
        // The reminder text is set and then hidden, so only the button shows. The layout is shared
        // with UnLineHolderCrops, which keeps that text visible.
        message_order_notify.setVisibility(View.GONE);
        bt_order.setText("点击查看处方");
        bt_order.setTextSize(12);
        // Opaque white text (ARGB) on the rounded corner_have background.
        bt_order.setTextColor(0xffffffff);
        bt_order.setBackgroundResource(R.drawable.corner_have);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chatting_unline;
    }

    @Override
    protected void onItemClick() {
        // 跳转到处方详情
        ChufangAttachment attachment = (ChufangAttachment) message.getAttachment();

        Intent intent = new Intent(context, PrescriptionActivity.class);
        // The pay record id is parsed with Integer.valueOf, so a value that is not a decimal
        // integer throws NumberFormatException before the activity starts.
        intent.putExtra(IntentConfig.CaseManager, Integer.valueOf(attachment.getPayRecordId()));
        intent.putExtra("createTime", attachment.getCreateTime());
        context.startActivity(intent);
    }
}
