/*
 * Provides current-date strings and Date values in the device's default time zone. It also has a
 * parser that tries three date formats in turn and a strict before-comparison for expiry checks.
 */
package com.dalretia.hospital.people.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    //yyyy-MM
    public static String getCurrentMonth() {
        // Makes a new formatter per call, because SimpleDateFormat keeps state and is not safe to
        // share between threads.
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    //yyyy
    public static String getCurrentYear() {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
    }

    public static Date gainCurrentDate() {
        return new Date();
    }

    /**
     * 解析 yyyyMMdd / yyyy-MM-dd / yyyy.MM.dd，无法解析（如"长期"）返回 null
     */
    public static Date strToDateForm(String str) {
        if (str == null) {
            return null;
        }
        // Order matters: the first pattern that parses wins.
        String[] patterns = {"yyyyMMdd", "yyyy-MM-dd", "yyyy.MM.dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects impossible values such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            try {
                // The input is trimmed first, so surrounding spaces do not block a match.
                return format.parse(str.trim());
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }

    /**
     * date 早于 current 返回 true（已过期）
     */
    public static boolean compareDate(Date date, Date current) {
        // Equal dates give false, and so does a null argument, so a missing date never counts as
        // expired.
        return date != null && current != null && date.before(current);
    }
}
