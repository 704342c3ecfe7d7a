package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.utils.SPUtil;

public class CheckInfoAttachment extends CustomAttachment {
    private int patidentId;

    public CheckInfoAttachment(){
        super(CustomAttachmentType.Check_Info);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getInteger returns a boxed value, so a missing key throws on unboxing; the parser's
        // catch then returns this attachment with its field unset.
        patidentId=data.getInteger(IntentConfig.Patident_Id);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The value sent always comes from SPUtil.getPatidentId(), not from the field, so
        // setPatientId does not change what toJson emits.
        data.put(IntentConfig.Patident_Id, SPUtil.getPatidentId());

        return data;
    }

    public int getPatientId() {
        return patidentId;
    }
    public void setPatientId(int patidentId) {
        this.patidentId = patidentId;
    }
}
