/*
 * Stores the logged-in user's identity, login token, chat account, patient id, last location and
 * some profile fields in one private preferences file opened from the application context. Each
 * setter writes with apply, which updates memory at once and disk in the background; getters
 * return 0, "" or "0" when a key was never written. clearUser removes the login-related keys but
 * keeps the location and the dis* values.
 */
package com.dalretia.hospital.people.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalretia.hospital.people.base.PeopleApplication;

/**
 * 本地保存的用户信息
 */
public class SPUtil {
    private static final String NAME = "people_user";
    private static final String USER_ID = "userId";
    private static final String USER_PW = "userPw";
    private static final String TEL = "tel";
    private static final String TOKEN_ID = "tokenId";
    private static final String YUNXIN_ACCOUNT = "yunXinAccount";
    private static final String YUNXIN_TOKEN = "yunXinToken";
    private static final String PATIDENT_ID = "patidentId";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String DIS_AGE = "disAge";
    private static final String DIS_SEX = "disSex";
    private static final String DIS_ACUTE = "disAcute";

    /**
     * Fetched on every call rather than cached; the framework keeps one shared instance per file
     * name, so every call sees the others' writes.
     */
    private static SharedPreferences sp() {
        return PeopleApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes all four values in one edit so they are applied together.
     */
    public static void saveUserId(int userId, String pw, String tel, String tokenId) {
        sp().edit()
                .putInt(USER_ID, userId)
                .putString(USER_PW, pw)
                .putString(TEL, tel)
                .putString(TOKEN_ID, tokenId)
                .apply();
    }

    public static int getUserId() {
        return sp().getInt(USER_ID, 0);
    }

    public static String getUserPw() {
        return sp().getString(USER_PW, "");
    }

    public static void savePw(String pw) {
        sp().edit().putString(USER_PW, pw).apply();
    }

    public static String getTel() {
        return sp().getString(TEL, "");
    }

    /**
     * This token is also what TokenIdUtils encodes into web page parameters.
     */
    public static String getTokeId() {
        return sp().getString(TOKEN_ID, "");
    }

    /**
     * Account and token are written together; getUserAccount and getChatToken read them back.
     */
    public static void saveYunXin(String account, String token) {
        sp().edit().putString(YUNXIN_ACCOUNT, account).putString(YUNXIN_TOKEN, token).apply();
    }

    public static String getUserAccount() {
        return sp().getString(YUNXIN_ACCOUNT, "");
    }

    public static String getChatToken() {
        return sp().getString(YUNXIN_TOKEN, "");
    }

    public static void savePatidentId(int patidentId) {
        sp().edit().putInt(PATIDENT_ID, patidentId).apply();
    }

    public static int getPatidentId() {
        return sp().getInt(PATIDENT_ID, 0);
    }

    public static void setLatitude(String latitude) {
        sp().edit().putString(LATITUDE, latitude).apply();
    }

    public static String getLatitude() {
        // Unset coordinates read back as "0", which still parses as a number, until MapUtils saves
        // a fix.
        return sp().getString(LATITUDE, "0");
    }

    public static void setLongitude(String longitude) {
        sp().edit().putString(LONGITUDE, longitude).apply();
    }

    public static String getLongitude() {
        return sp().getString(LONGITUDE, "0");
    }

    public static void saveDis(String age, String sex, String isAcute) {
        sp().edit().putString(DIS_AGE, age).putString(DIS_SEX, sex).putString(DIS_ACUTE, isAcute).apply();
    }

    public static void clearUser() {
        sp().edit()
                .remove(USER_ID)
                .remove(USER_PW)
                .remove(TEL)
                .remove(TOKEN_ID)
                .remove(YUNXIN_ACCOUNT)
                .remove(YUNXIN_TOKEN)
                .remove(PATIDENT_ID)
                .apply();
    }
}
