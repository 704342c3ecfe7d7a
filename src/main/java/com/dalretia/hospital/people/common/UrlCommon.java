/*
 * Builds the H5 page addresses once, when the class loads, from HttpUtils.HTTPS_URL. The two
 * article prefixes end in a slash, so an article id can be appended directly.
 */
package com.dalretia.hospital.people.common;

import com.dalretia.hospital.people.net.HttpUtils;

/**
 * H5 页面地址
 */
public class UrlCommon {
    //后接文章 id
    public static String HotNewsDesUrl = HttpUtils.HTTPS_URL + "/h5/HotNewsDesUrl/";
    public static String HotNewsVideoDesUrl = HttpUtils.HTTPS_URL + "/h5/HotNewsVideoDesUrl/";
    //隐私政策
    public static String YinsiUrl = HttpUtils.HTTPS_URL + "/h5/YinsiUrl.html";
    //用户协议
    public static String AgreeHelpUrl = HttpUtils.HTTPS_URL + "/h5/AgreeHelpUrl.html";
}
