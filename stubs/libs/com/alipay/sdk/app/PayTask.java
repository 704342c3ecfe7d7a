// Stand-in for Alipay's PayTask: billing is not rebuilt, every payment answers "cancelled" (6001, unpaid).
// Only a test's own call to answerPaidForTest(true) makes the next answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    public static synchronized void answerPaidForTest(boolean paid) {
        nextPaid = paid;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    /**
     * Returns at once with no payment screen and ignores isShowPayLoading, unlike Alipay's payV2,
     * which blocks while the user pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (takePaid()) {
            String order = decode(orderInfo);
            result.put("resultStatus", "9000");
            result.put("memo", "");
            // The sign field is left empty here, where Alipay's response carries a signature.
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\""
                    + ",\"out_trade_no\":\"" + find(order, "out_trade_no") + "\""
                    + ",\"trade_no\":\"" + System.currentTimeMillis() + "\""
                    + ",\"total_amount\":\"" + find(order, "total_amount") + "\"}"
                    + ",\"sign\":\"\",\"sign_type\":\"RSA2\"}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    private static String decode(String orderInfo) {
        try {
            return URLDecoder.decode(orderInfo == null ? "" : orderInfo, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return orderInfo == null ? "" : orderInfo;
        }
    }

    private static String find(String order, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(order);
        return m.find() ? m.group(1) : "";
    }
}
