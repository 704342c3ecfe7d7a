/*
 * Custom chat attachment whose payload is an empty JSON object; packData and parseData carry no
 * fields, so only its type identifies it.
 */
package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 用药建议已提交审核，不带数据
 */
public class DrugSuggestAttachment extends CustomAttachment {

    public DrugSuggestAttachment() {
        super(CustomAttachmentType.Drug_Suggest);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
