/*
 * Starts an Alipay payment from an order string and reports the outcome. The blocking payV2 call
 * runs on a new thread, and the result is handled back on the activity's UI thread. A payment
 * counts as successful only when resultStatus is "9000" and getOutTradeNo finds a merchant order
 * number. In that case a MessageEvent with the number goes out on the default EventBus; otherwise
 * the user sees a failure toast.
 */
package com.dalretia.hospital.people.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dalretia.hospital.people.bean.MessageEvent;
import com.dalretia.hospital.people.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付：支付成功（resultStatus 9000）后发送 MessageEvent(商户订单号)
 */
public class ALiPay {
    private static final String PAY_SUCCESS = "9000";

    public static void toAliPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // Returns only after the payment flow ends; true asks the SDK to show its loading
                // indicator.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                // Hops back so that both the toast and the EventBus post happen on the main
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result counts as a failure.
                        String status = result == null ? null : result.get("resultStatus");
                        String outTradeNo = getOutTradeNo(result, orderInfo);
                        // Status alone is not enough: a "9000" without a findable order number
                        // still shows the failure toast.
                        if (PAY_SUCCESS.equals(status) && !TextUtils.isEmpty(outTradeNo)) {
                            EventBus.getDefault().post(new MessageEvent(outTradeNo));
                        } else {
                            ToastUtils.mytoast(activity, "支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 先从支付结果里取 out_trade_no，取不到再从订单信息里取
     */
    private static String getOutTradeNo(Map<String, String> result, String orderInfo) {
        if (result != null && !TextUtils.isEmpty(result.get("result"))) {
            try {
                // The SDK's result text is JSON, and the order number is read from its
                // alipay_trade_app_pay_response object.
                JSONObject response = new JSONObject(result.get("result"))
                        .optJSONObject("alipay_trade_app_pay_response");
                if (response != null && !TextUtils.isEmpty(response.optString("out_trade_no"))) {
                    return response.optString("out_trade_no");
                }
            } catch (Exception e) {
                // A result that is not valid JSON falls through to searching the order string.
                e.printStackTrace();
            }
        }
        if (orderInfo == null) {
            return null;
        }
        String text = orderInfo;
        try {
            // Decoding turns %22 into quotes, so the JSON pattern below can match an encoded
            // biz_content. If decoding throws, the raw string is searched instead.
            text = URLDecoder.decode(orderInfo, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, biz_content={"out_trade_no":"A1"} yields A1; spaces around the colon are
        // allowed.
        Matcher matcher = Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]+)\"").matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        // Plain query form: out_trade_no=A1&total_amount=1 yields A1, stopping at the next "&".
        matcher = Pattern.compile("out_trade_no=([^&]+)").matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        // Neither form was found, so the caller reports a failure.
        return null;
    }
}
