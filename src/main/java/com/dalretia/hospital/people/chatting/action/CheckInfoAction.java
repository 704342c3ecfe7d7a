package com.dalretia.hospital.people.chatting.action;

import android.content.Intent;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.SuggestActivity;
import com.dalretia.hospital.people.chatting.session.extension.CheckInfoAttachment;
import com.dalretia.hospital.people.utils.SPUtil;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class CheckInfoAction extends BaseAction {
	public CheckInfoAction() {
		super(R.drawable.message_tousu_normal, R.string.chatting_referral);
	}

	/**
	 * Sends nothing; it only opens SuggestActivity with the type extra set to "tousu".
	 */
	@Override
	public void onClick() {
		Intent intent = new Intent(getActivity(), SuggestActivity.class);
		intent.putExtra("type", "tousu");
		getActivity().startActivity(intent);
	}

	// 发送病情信息
	public void sendInfo() {
		// Not called from onClick. Sends a custom message with empty text to this session; its
		// attachment carries the stored user id as patient id.
		CheckInfoAttachment
                shareInfoAttachment = new CheckInfoAttachment();
		shareInfoAttachment.setPatientId(SPUtil.getUserId());

		IMMessage shareInfo = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "", shareInfoAttachment);
		sendMessage(shareInfo);
	}
}
