/*
 * Holds app-wide constants: server result codes, page and broadcast values, countdown timing and
 * the payment app id, plus one mutable flag. yunXinId is put in front of account names, as
 * MyFragment does when it opens the customer-service chat with "dahm_kefu". WeChatPay is the app
 * id that WeChattingPay passes to the WeChat API.
 */
package com.dalretia.hospital.people.common;

/**
 * 公共常量
 */
public class DataCommon {
    //云信账号前缀（5位）
    public static final String yunXinId = "dahm_";
    //视频类文章
    public static final int IsVideo = 3;
    public static final String PriceUnit = "元";

    //服务器返回码：暂无数据、已购买、余额不足
    public static final int SysEmpty = 20001;
    public static final int SysAgain = 20002;
    public static final int NotEnough = 20004;

    //支付页来源：面诊订单
    public static final int ArticlePay = 1;
    //新建患者：本人
    public static final boolean SelfType = true;
    //登录失效
    public static final String Landfall = "landfall";

    public static final String OrderFace = "orderFace";
    public static final String OrderLine = "orderLine";
    public static final String Referral = "referral";

    //验证码倒计时（毫秒）
    public static final long TimeLong = 60 * 1000;
    /**
     * Tick interval for the countdown; with TimeLong it gives 60 one-second ticks.
     */
    public static final long TimeSpcing = 1000;

    public static final int DrugSuggest = 100;

    //微信 AppID
    public static final String WeChatPay = "wx0000000000000000";

    public static final String BrocastUnRead = "com.dalretia.hospital.people.UNREAD";
    public static final String BrocastUnReadConver = "com.dalretia.hospital.people.UNREAD_CONVER";

    //个人信息修改广播的类型
    public static final String Name = "name";
    public static final String Avatar = "avatar";
    public static final String Local = "local";

    //添加医生后首页刷新
    public static int isUpdate = 0;
}
