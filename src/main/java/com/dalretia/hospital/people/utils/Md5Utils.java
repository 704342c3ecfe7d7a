/*
 * Hashes text with MD5 and, through getData, hashes today's date for verification code requests.
 */
package com.dalretia.hospital.people.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * MD5（小写十六进制）
 */
public class Md5Utils {

    public static String encode(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0–255, so each byte yields exactly
                // two hex digits, 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 当天的标记（当天日期的 MD5），获取验证码时带上
     */
    public static String getData() {
        // The date is taken in the device's default time zone, so the value changes at local
        // midnight.
        return encode(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }
}
