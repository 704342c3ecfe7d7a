/*
 * Base class for the app's custom message attachments. It stores the type code written into the
 * outgoing envelope. toJson wraps the subclass's packData output through
 * CustomAttachParser.packData, and fromJson forwards incoming data to parseData only when that
 * data is non-null.
 */
package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    @Override
	public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public int getType() {
        return type;
    }
}
