/*
 * Holds payment parameters for one order: an order number, two signed strings for separate payment
 * routes, and the fields of a mobile payment request (app id, partner id, prepay id, package,
 * nonce, timestamp, sign). All are strings exposed through getters only, so they pass through
 * exactly as received.
 */
package com.dalretia.hospital.people.bean;

public class PayBean {
    private String aliPaySign;
    private String balancePaySign;
    private String orderNo;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    /**
     * A String, not a number, so it is handed on with its exact text and no numeric conversion.
     */
    private String timeStamp;
    private String sign;

    public String getAliPaySign() {
        return aliPaySign;
    }

    public String getBalancePaySign() {
        return balancePaySign;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
