// Stand-in for the NetEase IM SDK message builder: messages come from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.text);
        message.setFromAccount(MsgStore.getAccount());
        message.setContent(text);
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        // The SDK gives every message built here the custom type; this stub gives avchat instead
        // when the attachment is an AVChatAttachment.
        MsgTypeEnum type = attachment instanceof AVChatAttachment ? MsgTypeEnum.avchat : MsgTypeEnum.custom;
        IMMessage message = new IMMessage(sessionId, sessionType, type);
        message.setFromAccount(MsgStore.getAccount());
        message.setContent(content);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.tip);
        message.setFromAccount(MsgStore.getAccount());
        return message;
    }
}
