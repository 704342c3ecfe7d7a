/*
 * Fallback attachment for envelope types the parser does not recognise. It stores the data object
 * as a JSON string and parses that string back into an object when packing.
 */
package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 占位消息， 不做解析
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fromJson calls this only with non-null data, so content holds the serialized data
        // object.
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        try {
            return JSONObject.parseObject(content);
        } catch (Exception e) {

            return null;
        }
    }

    public String getContent() {
        return content;
    }
}
