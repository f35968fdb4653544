package com.talvevik.damingbai.network;

import com.talvevik.damingbai.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the query parameters every API request carries, in the way H5UrlSignatureUtil signs H5
 * URLs: each parameter under its query name, signed together with the url by MD5Util.
 */
public class APISignatureUtil {

    public static String getSignature(String url, String device_no, String org_id, String os, String t, String token, String user_id) {
        Map<String, String[]> urlParams = new HashMap<>();
        urlParams.put(RestDataSource.API_QUERY_PARAMETER_DEVICE_NO, new String[]{device_no});
        urlParams.put(RestDataSource.API_QUERY_PARAMETER_ORG_ID, new String[]{org_id});
        urlParams.put(RestDataSource.API_QUERY_PARAMETER_OS, new String[]{os});
        urlParams.put(RestDataSource.API_QUERY_PARAMETER_TIMESTAMP, new String[]{t});
        urlParams.put(RestDataSource.API_QUERY_PARAMETER_ACCESS_TOKEN, new String[]{token});
        urlParams.put(RestDataSource.API_QUERY_PARAMETER_USER_ID, new String[]{user_id});
        return MD5Util.encodeForMD5(url, urlParams);
    }
}
