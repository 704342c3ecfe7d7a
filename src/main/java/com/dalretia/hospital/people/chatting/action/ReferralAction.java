/*
 * Chat input-panel action that sends a custom ReferralAttachment message into the current session,
 * with push turned off.
 */
package com.dalretia.hospital.people.chatting.action;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.chatting.session.extension.ReferralAttachment;
import com.dalretia.hospital.people.utils.SPUtil;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ReferralAction extends BaseAction {
    public ReferralAction() {
        super(R.drawable.message_referral_selector, R.string.chatting_referral);
    }

    @Override
    public void onClick() {
        ReferralAttachment attachment = new ReferralAttachment();
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(),
                getSessionType(), "", attachment);
        // The empty content passed when building the message is replaced by the user id from
        // SPUtil, turned into text by string concatenation, so the message carries that id
        // alongside the attachment.
        message.setContent(""+SPUtil.getUserId());
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送
        message.setConfig(config);
        sendMessage(message);

    }
}
