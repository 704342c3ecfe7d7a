/*
 * Receives WeChat payment results: the SDK API, built with DataCommon.WeChatPay as app id, passes
 * each incoming intent to onReq/onResp. Pay-type responses set IntentConfig.refresh_remose to 1,
 * and a successful response posts a MessageEvent on the default EventBus before the screen closes.
 */
package com.dalretia.hospital.people.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.MessageEvent;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.utils.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;


	@Override
    public void createView(View view, Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, DataCommon.WeChatPay);

		api.handleIntent(getIntent(), this);


    }


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent() calls return this newest intent instead of the one
		// that started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Logger.d("WX","onPayFinish,baseReq=---------------->>>>"+baseReq);
	}

	@Override
	public void onResp(BaseResp baseResp) {

		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Set only for pay responses; other types leave it unchanged.
			IntentConfig.refresh_remose = 1;
		}



	int	errCode = baseResp.errCode;

		// Only ERR_OK posts the event; cancelled or failed payments close without notifying
		// subscribers.
		if (errCode == BaseResp.ErrCode.ERR_OK) {
			EventBus.getDefault().post(new MessageEvent("微信"));

		}
	// Runs for every response, whatever its type or code.
	finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.pay_result;
	}
}
