/*
 * Reads the server base address once from the system property people.server, falling back to a
 * local default. It exposes that address under three names, all starting with the same value.
 */
package com.dalretia.hospital.people.net;

/**
 * 服务器地址，取自系统属性 people.server
 */
public class HttpUtils {
    /**
     * Trailing slashes are stripped so callers can append paths that begin with "/"; for example,
     * "base//" becomes "base".
     */
    private static final String SERVER = trim(System.getProperty("people.server", "http://127.0.0.1:8080"));

    public static String HTTPS_URL = SERVER;
    public static String HTTP_URL = SERVER;
    public static String PIC_ADRESS = SERVER;

    private static String trim(String url) {
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
