package com.talvevik.damingbai.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Util {

    /**
     * Lower-case hex MD5 of the url, then "?", then the parameters sorted by name as
     * "name=value" joined with "&amp;" (a parameter with several values appears once per value; a null
     * value counts as "").
     */
    public static String encodeForMD5(String url, Map<String, String[]> params) {
        StringBuilder sb = new StringBuilder(url).append("?");
        boolean first = true;
        for (Map.Entry<String, String[]> entry : new TreeMap<>(params).entrySet()) {
            for (String value : entry.getValue()) {
                if (!first) {
                    sb.append("&");
                }
                first = false;
                sb.append(entry.getKey()).append("=").append(value == null ? "" : value);
            }
        }
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
