/*
 * Converts between custom message JSON and attachment objects, using an envelope of the form
 * {"type": n, "data": {...}}. parse switches on the type code to pick a CustomAttachment subclass
 * and hands it the data object. packData builds the same envelope for outgoing attachments, and
 * CustomAttachment.toJson relies on it.
 */
package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        // Any exception raised inside the try block is swallowed. If it happens before the switch,
        // the method returns null. If it happens after, the method returns the instance already
        // created, possibly only partly filled.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing "type" key makes getInteger return null. Unboxing that null into int
            // throws, and the catch block turns the result into a null attachment.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Face_Unline://拆开见面礼
                    attachment = new UnLineAttachment();
                    break;
                case CustomAttachmentType.Referral://查看转诊信息
                    attachment = new ReferralAttachment();
                    break;
                case CustomAttachmentType.Drug_Suggest:
                    attachment=new DrugSuggestAttachment();
                    break;
                case CustomAttachmentType.Send_Evaluate:
                    attachment=new SendEvaluateAttachment();
                    break;
                    //查看医案
                case CustomAttachmentType.Check_Info:
                    attachment=new CheckInfoAttachment();
                    break;
                case CustomAttachmentType.ChufangInfo:
                    attachment=new ChufangAttachment();
                    break;
                default:
                    // Unknown codes fall back to the raw-content attachment. For example, type 7
                    // gives a DefaultCustomAttachment whose own type is 0, so packing it again
                    // emits type 0, not 7.
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            if (attachment != null) {
                // When the envelope has no "data" object, fromJson skips parseData and the fields
                // keep their defaults.
                attachment.fromJson(data);
            }
        } catch (Exception e) {
        }
        return attachment;
    }

    /**
     * When data is null, the envelope holds only the type. For example, type 6 with null data
     * gives {"type":6}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_TYPE, type);
        if (data != null) {
            jsonObject.put(KEY_DATA, data);
        }

        return jsonObject.toJSONString();
    }
}
