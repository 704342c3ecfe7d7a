/*
 * Prescription message attachment with type code ChufangInfo. It reads a pay record id and a
 * creation time, both as strings, from the message's data object.
 */
package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSONObject;

public class ChufangAttachment extends CustomAttachment {
    private String payRecordId;
    private String createTime;

    public ChufangAttachment(){
        super(CustomAttachmentType.ChufangInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString yields null for an absent key, so a message missing either field still parses
        // and the getters return null.
        payRecordId=data.getString("payRecordId");
        createTime=data.getString("createTime");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data=new JSONObject();

        return data;
    }

    public String getPayRecordId() {
        return payRecordId;
    }

    public void setPayRecordId(String payRecordId) {
        this.payRecordId = payRecordId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
