/*
 * Custom chat attachment whose payload is an empty JSON object; packData and parseData carry no
 * fields, so only its type identifies it.
 */
package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 线下面诊提醒，不带数据
 */
public class UnLineAttachment extends CustomAttachment {

    public UnLineAttachment() {
        super(CustomAttachmentType.Face_Unline);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
