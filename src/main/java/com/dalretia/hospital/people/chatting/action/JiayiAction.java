/*
 * Chat input-panel action that opens PatientManagerActivity for the current doctor, passing
 * IntentConfig.docID under the Doctor_Id key, when the doctor's jiayi_fuwu flag equals 1.
 */
package com.dalretia.hospital.people.chatting.action;

import android.content.Intent;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.PatientManagerActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;

public class JiayiAction extends BaseAction {
    public JiayiAction() {
        super(R.drawable.message_plus_jiayi, R.string.chatting_jiayi);
    }

    @Override
    public void onClick() {
        // Any flag value other than 1 shows a toast instead of opening the screen.
        if(IntentConfig.jiayi_fuwu==1){
            Intent intent =new Intent(getActivity(), PatientManagerActivity.class);
            intent.putExtra(IntentConfig.Doctor_Id,IntentConfig.docID);
            getActivity().startActivity(intent);
        }else{
            ToastUtils.mytoast(getActivity(),"该医生未开通家庭医生服务");
        }

    }
}
