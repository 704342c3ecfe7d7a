/*
 * Shows a patient information message with the item_check_info layout and no views to fill, and a
 * tap opens PatientDesActivity for the patient id in the message's CheckInfoAttachment.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import android.content.Intent;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.PatientDesActivity;
import com.dalretia.hospital.people.chatting.session.extension.CheckInfoAttachment;
import com.dalretia.hospital.people.common.IntentConfig;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class SendInfoHolder extends MsgViewHolderBase {

    private CheckInfoAttachment attachment;

    public SendInfoHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        // The attachment is cached at bind time because onItemClick reads the patient id from this
        // field, not from the message.
        attachment = (CheckInfoAttachment) message.getAttachment();
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        Intent intent = new Intent(context, PatientDesActivity.class);
        intent.putExtra(IntentConfig.Patident_Id,attachment.getPatientId());
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_check_info;
    }
}
