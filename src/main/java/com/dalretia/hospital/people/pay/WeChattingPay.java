/*
 * Launches a WeChat payment from a server-built PayBean using the application context. It creates
 * the API with DataCommon.WeChatPay and stops with a toast if WeChat is not installed. Otherwise
 * it registers the app id, copies the bean's seven fields into a PayReq and sends it.
 */
package com.dalretia.hospital.people.pay;

import android.content.Context;

import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.bean.PayBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：拉起微信，结果由 WXPayEntryActivity 通知
 */
public class WeChattingPay {

    public static void setWeChatPay(PayBean bean) {
        Context context = PeopleApplication.getApplication();
        IWXAPI api = WXAPIFactory.createWXAPI(context, DataCommon.WeChatPay);
        if (!api.isWXAppInstalled()) {
            ToastUtils.mytoast(context, "请先安装微信");
            return;
        }
        // Registration comes before sendReq. The id used here and in createWXAPI is
        // DataCommon.WeChatPay, while the request's own appId comes from the bean.
        api.registerApp(DataCommon.WeChatPay);
        PayReq req = new PayReq();
        req.appId = bean.getAppId();
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();
        // A false return means WeChat could not be opened; true only means the request was handed
        // over, not that payment succeeded.
        if (!api.sendReq(req)) {
            ToastUtils.mytoast(context, "微信支付调起失败");
        }
    }
}
