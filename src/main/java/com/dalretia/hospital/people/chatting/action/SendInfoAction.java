/*
 * Chat input-panel action that sends a custom CheckInfoAttachment message to the current session,
 * with the stored patient id as its content.
 */
package com.dalretia.hospital.people.chatting.action;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.chatting.session.extension.CheckInfoAttachment;
import com.dalretia.hospital.people.utils.SPUtil;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class SendInfoAction extends BaseAction {
    public SendInfoAction() {
        super(R.drawable.message_info_selector, R.string.send_info);
    }

    @Override
    public void onClick() {
        CheckInfoAttachment attachment = new CheckInfoAttachment();
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(),
                getSessionType(), "", attachment);
        // Unlike the referral action, no CustomMessageConfig is set here, so the message goes out
        // with the SDK's default settings.
        message.setContent(""+ SPUtil.getPatidentId());
        sendMessage(message);
    }
}
