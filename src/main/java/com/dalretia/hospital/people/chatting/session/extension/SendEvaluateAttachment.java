/*
 * Custom chat attachment carrying one doctor id; packData writes it and parseData reads it under
 * the same IntentConfig.Doctor_Id key, so the two must keep matching for a round trip.
 */
package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.people.common.IntentConfig;

/**
 * 诊疗结束后的评价邀请，带被评价医生的id
 */
public class SendEvaluateAttachment extends CustomAttachment {
    private int doctorId;

    public SendEvaluateAttachment() {
        super(CustomAttachmentType.Send_Evaluate);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getIntValue yields 0 when the key is missing, so a payload without the id
        // leaves doctorId at 0.
        doctorId = data.getIntValue(IntentConfig.Doctor_Id);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(IntentConfig.Doctor_Id, doctorId);
        return data;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }
}
