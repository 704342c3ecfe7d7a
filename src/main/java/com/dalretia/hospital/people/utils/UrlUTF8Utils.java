/*
 * Percent-encodes text as UTF-8 form encoding, so spaces become "+"; null gives "" and an encoding
 * failure returns the text unchanged.
 */
package com.dalretia.hospital.people.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUTF8Utils {

    //URL 编码（UTF-8）
    public static String parseToUtf8(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
