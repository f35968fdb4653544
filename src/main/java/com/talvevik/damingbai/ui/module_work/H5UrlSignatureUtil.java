/*
 * Builds the signed query string that is added to H5 page URLs. Each getH5UrlSuffix variant
 * gathers the device id, the current org id and user id from preferences, an OS label and one
 * millisecond timestamp. It passes them with the app id, app secret and page URL to the matching
 * getSignature variant, then appends the same values plus the signature as key=value pairs joined
 * by '&'. The getSignature variants wrap each value in a one-element array keyed by the shared
 * parameter-name fields and hand the map to MD5Util.encodeForMD5, while isPageHost separately
 * compares the hosts of two URLs.
 */
package com.talvevik.damingbai.ui.module_work;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.talvevik.damingbai.util.DeviceUtil;
import com.talvevik.damingbai.util.L;
import com.talvevik.damingbai.util.MD5Util;
import com.talvevik.damingbai.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 对H5 URL参数进行签名，并生成签名后的URL后缀
 */
public class H5UrlSignatureUtil {
    /**
     * These key names are used both in the signed map and in the returned suffix, so changing one
     * changes what is signed and what is sent together.
     */
    public static String H5_QUERY_PARAMETER_APP_ID = "app_id";
    /**
     * app_secret is only signed: no suffix builder appends it, so the secret enters the signature
     * but not the URL.
     */
    public static String H5_QUERY_PARAMETER_APP_SECRET = "app_secret";
    public static String H5_QUERY_PARAMETER_DEVICE_NO = "device_no";
    public static String H5_QUERY_PARAMETER_ORG_ID = "org_id";
    public static String H5_QUERY_PARAMETER_OS = "os";
    public static String H5_QUERY_PARAMETER_TIMESTAMP = "timestamp";
    public static String H5_QUERY_PARAMETER_USER_ID = "user_id";
    /**
     * Never part of the signed map; it is always the last pair of a suffix.
     */
    public static String H5_QUERY_PARAMETER_SIGNATURE = "signature";
    /**
     * Only the approval methods use appId and appType.
     */
    public static String H5_QUERY_PARAMETER_APP_ID_APPROVE = "appId";
    public static String H5_QUERY_PARAMETER_APP_TYPE = "appType";

    /**
     * orderId and announceId are each used only by their own signing and suffix methods.
     */
    public static String H5_QUERY_PARAMETER_ORDER_ID = "orderId";
    public static String H5_QUERY_PARAMETER_ANNOUNCE_ID = "announceId";

    /**
     * Signs the seven common parameters. The map is a HashMap, so the put order below does not
     * carry into the map; whatever order the digest needs comes from encodeForMD5.
     */
    public static String getSignature(String url, String deviceNo, String orgId, String os, String timestamp, String userId, String appSecert,String app_id) {
        Map<String,String[]> urlParams = new HashMap<>();
        urlParams.put(H5_QUERY_PARAMETER_APP_ID, getParameterValue(app_id));
        urlParams.put(H5_QUERY_PARAMETER_APP_SECRET,getParameterValue(appSecert));
        urlParams.put(H5_QUERY_PARAMETER_DEVICE_NO,getParameterValue(deviceNo ));
        urlParams.put(H5_QUERY_PARAMETER_ORG_ID,getParameterValue(orgId));
        urlParams.put(H5_QUERY_PARAMETER_OS,getParameterValue(os));
        urlParams.put(H5_QUERY_PARAMETER_TIMESTAMP,getParameterValue(timestamp));
        urlParams.put(H5_QUERY_PARAMETER_USER_ID,getParameterValue(userId));
        return MD5Util.encodeForMD5(url,urlParams);
    }
    /**
     * Same as getSignature with orderId added; this and the other two variants differ from
     * getSignature only in the extra keys they put.
     */
    public static String getSignatureOrder(String orderId, String url, String deviceNo, String orgId, String os, String timestamp, String userId, String appSecert,String app_id) {
        Map<String,String[]> urlParams = new HashMap<>();
        urlParams.put(H5_QUERY_PARAMETER_APP_ID, getParameterValue(app_id));
        urlParams.put(H5_QUERY_PARAMETER_APP_SECRET,getParameterValue(appSecert));
        urlParams.put(H5_QUERY_PARAMETER_DEVICE_NO,getParameterValue(deviceNo ));
        urlParams.put(H5_QUERY_PARAMETER_ORDER_ID,getParameterValue(orderId ));
        urlParams.put(H5_QUERY_PARAMETER_ORG_ID,getParameterValue(orgId));
        urlParams.put(H5_QUERY_PARAMETER_OS,getParameterValue(os));
        urlParams.put(H5_QUERY_PARAMETER_TIMESTAMP,getParameterValue(timestamp));
        urlParams.put(H5_QUERY_PARAMETER_USER_ID,getParameterValue(userId));
        return MD5Util.encodeForMD5(url,urlParams);
    }

    public static String getSignatureAnnounce(String announceId, String url, String deviceNo, String orgId, String os, String timestamp, String userId, String appSecert,String app_id) {
        Map<String,String[]> urlParams = new HashMap<>();
        urlParams.put(H5_QUERY_PARAMETER_APP_ID, getParameterValue(app_id));
        urlParams.put(H5_QUERY_PARAMETER_APP_SECRET,getParameterValue(appSecert));
        urlParams.put(H5_QUERY_PARAMETER_DEVICE_NO,getParameterValue(deviceNo ));
        urlParams.put(H5_QUERY_PARAMETER_ANNOUNCE_ID,getParameterValue(announceId ));
        urlParams.put(H5_QUERY_PARAMETER_ORG_ID,getParameterValue(orgId));
        urlParams.put(H5_QUERY_PARAMETER_OS,getParameterValue(os));
        urlParams.put(H5_QUERY_PARAMETER_TIMESTAMP,getParameterValue(timestamp));
        urlParams.put(H5_QUERY_PARAMETER_USER_ID,getParameterValue(userId));
        return MD5Util.encodeForMD5(url,urlParams);
    }

    /**
     * Adds both appId and appType besides app_id; appId and app_id are separate keys, so one value
     * does not stand in for the other.
     */
    public static String getSignatureApprove(String appType,String approve_appId,String url, String deviceNo, String orgId, String os, String timestamp, String userId, String appSecert,String app_id) {
        Map<String,String[]> urlParams = new HashMap<>();
        urlParams.put(H5_QUERY_PARAMETER_APP_ID, getParameterValue(app_id));
        urlParams.put(H5_QUERY_PARAMETER_APP_ID_APPROVE, getParameterValue(approve_appId));
        urlParams.put(H5_QUERY_PARAMETER_APP_TYPE, getParameterValue(appType));
        urlParams.put(H5_QUERY_PARAMETER_APP_SECRET,getParameterValue(appSecert));
        urlParams.put(H5_QUERY_PARAMETER_DEVICE_NO,getParameterValue(deviceNo ));
        urlParams.put(H5_QUERY_PARAMETER_ORG_ID,getParameterValue(orgId));
        urlParams.put(H5_QUERY_PARAMETER_OS,getParameterValue(os));
        urlParams.put(H5_QUERY_PARAMETER_TIMESTAMP,getParameterValue(timestamp));
        urlParams.put(H5_QUERY_PARAMETER_USER_ID,getParameterValue(userId));
        return MD5Util.encodeForMD5(url,urlParams);
    }

    /**
     * Values go in as one-element arrays because the map holds String[] values, the form
     * encodeForMD5 takes; a null value becomes an array holding null.
     */
    private static String[] getParameterValue(String value){
        return new String[]{value};
    }

    // 获取H5传递的URL后缀
    public static String getH5UrlSuffix(Context context, String url, String appSecert,String app_id) {
        // A null secret is replaced with an empty string so the signed map holds a string; app_id
        // gets no such check.
        if (appSecert == null) {
            L.e("Error!!!! ---- appSecret == null");
            appSecert = "";
        }
        String deviceNo = DeviceUtil.getDeviceUuidByIMEIAndMac(context);
        // Read once and used both for signing and for the suffix, so the two carry the same
        // timestamp.
        long timestamp = System.currentTimeMillis();
        String orgId = SPUtil.getStringContentPreferences(context,"currentOrg_guid") ;
        String userId = SPUtil.getStringContentPreferences(context, "guid");
        // For example SDK "23" and release "6.0" give "Android_23_6.0".
        String os = "Android_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;

        String signature = getSignature(url, deviceNo, orgId, os, Long.toString(timestamp), userId, appSecert,app_id);

        // Values are appended as they are, without URL encoding; a null orgId or userId is written
        // as the text null by StringBuilder.
        StringBuilder queryString = new StringBuilder();
        queryString.append(H5_QUERY_PARAMETER_APP_ID).append("=").append(app_id).append("&");
        queryString.append(H5_QUERY_PARAMETER_DEVICE_NO).append("=").append(deviceNo).append("&");
        queryString.append(H5_QUERY_PARAMETER_ORG_ID).append("=").append(orgId).append("&");
        queryString.append(H5_QUERY_PARAMETER_OS).append("=").append(os).append("&");
        queryString.append(H5_QUERY_PARAMETER_TIMESTAMP).append("=").append(Long.toString(timestamp)).append("&");
        queryString.append(H5_QUERY_PARAMETER_USER_ID).append("=").append(userId).append("&");
        queryString.append(H5_QUERY_PARAMETER_SIGNATURE).append("=").append(signature);

        return queryString.toString();
    }

    /**
     * Same flow as getH5UrlSuffix, with orderId=<id>& placed first, giving
     * orderId=...&app_id=...&...&signature=...
     */
    public static String getH5UrlSuffixForOrder(Context context, String url, String appSecert,String app_id,String orderId) {

        if (appSecert == null) {
            L.e("Error!!!! ---- appSecret == null");
            appSecert = "";
        }

        String deviceNo = DeviceUtil.getDeviceUuidByIMEIAndMac(context);
        long timestamp = System.currentTimeMillis();
        String orgId = SPUtil.getStringContentPreferences(context,"currentOrg_guid") ;
        String userId = SPUtil.getStringContentPreferences(context, "guid");
        String os = "Android_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;

        StringBuilder queryString = new StringBuilder();
        // orderId is written first and also signed; computing the signature between appends does
        // not change the text, since signature is appended last.
        queryString.append(H5_QUERY_PARAMETER_ORDER_ID).append("=").append(orderId).append("&");

        String signature = getSignatureOrder(orderId,url, deviceNo, orgId, os, Long.toString(timestamp), userId, appSecert,app_id);

        queryString.append(H5_QUERY_PARAMETER_APP_ID).append("=").append(app_id).append("&");
        queryString.append(H5_QUERY_PARAMETER_DEVICE_NO).append("=").append(deviceNo).append("&");
        queryString.append(H5_QUERY_PARAMETER_ORG_ID).append("=").append(orgId).append("&");
        queryString.append(H5_QUERY_PARAMETER_OS).append("=").append(os).append("&");
        queryString.append(H5_QUERY_PARAMETER_TIMESTAMP).append("=").append(Long.toString(timestamp)).append("&");
        queryString.append(H5_QUERY_PARAMETER_USER_ID).append("=").append(userId).append("&");
        queryString.append(H5_QUERY_PARAMETER_SIGNATURE).append("=").append(signature);

        return queryString.toString();
    }

    /**
     * Announcement variant: announceId=<id>& leads, then the common pairs and the signature, which
     * is computed with announceId included.
     */
    public static String getH5UrlSuffixForAnnounce(Context context, String url, String appSecert,String app_id,String announceId) {

        if (appSecert == null) {
            L.e("Error!!!! ---- appSecret == null");
            appSecert = "";
        }

        String deviceNo = DeviceUtil.getDeviceUuidByIMEIAndMac(context);
        long timestamp = System.currentTimeMillis();
        String orgId = SPUtil.getStringContentPreferences(context,"currentOrg_guid") ;
        String userId = SPUtil.getStringContentPreferences(context, "guid");
        String os = "Android_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;

        StringBuilder queryString = new StringBuilder();
        queryString.append(H5_QUERY_PARAMETER_ANNOUNCE_ID).append("=").append(announceId).append("&");

        String signature = getSignatureAnnounce(announceId,url, deviceNo, orgId, os, Long.toString(timestamp), userId, appSecert,app_id);

        queryString.append(H5_QUERY_PARAMETER_APP_ID).append("=").append(app_id).append("&");
        queryString.append(H5_QUERY_PARAMETER_DEVICE_NO).append("=").append(deviceNo).append("&");
        queryString.append(H5_QUERY_PARAMETER_ORG_ID).append("=").append(orgId).append("&");
        queryString.append(H5_QUERY_PARAMETER_OS).append("=").append(os).append("&");
        queryString.append(H5_QUERY_PARAMETER_TIMESTAMP).append("=").append(Long.toString(timestamp)).append("&");
        queryString.append(H5_QUERY_PARAMETER_USER_ID).append("=").append(userId).append("&");
        queryString.append(H5_QUERY_PARAMETER_SIGNATURE).append("=").append(signature);

        return queryString.toString();
    }

    /**
     * Approval variant: appId then appType lead the suffix, and both are signed with the common
     * parameters; the argument order here differs from getSignatureApprove, which takes appType
     * first.
     */
    public static String getH5UrlSuffixForApproval(Context context, String url, String appSecert,String app_id,String appType,String approve_appId) {
        if (appSecert == null) {
            L.e("Error!!!! ---- appSecret == null");
            appSecert = "";
        }
        String deviceNo = DeviceUtil.getDeviceUuidByIMEIAndMac(context);
        long timestamp = System.currentTimeMillis();
        String orgId = SPUtil.getStringContentPreferences(context,"currentOrg_guid") ;
        String userId = SPUtil.getStringContentPreferences(context, "guid");
        String os = "Android_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
        StringBuilder queryString = new StringBuilder();
        queryString.append(H5_QUERY_PARAMETER_APP_ID_APPROVE).append("=").append(approve_appId).append("&");
        queryString.append(H5_QUERY_PARAMETER_APP_TYPE).append("=").append(appType).append("&");
        String signature = getSignatureApprove(appType,approve_appId,url, deviceNo, orgId, os, Long.toString(timestamp), userId, appSecert,app_id);
        queryString.append(H5_QUERY_PARAMETER_APP_ID).append("=").append(app_id).append("&");
        queryString.append(H5_QUERY_PARAMETER_DEVICE_NO).append("=").append(deviceNo).append("&");
        queryString.append(H5_QUERY_PARAMETER_ORG_ID).append("=").append(orgId).append("&");
        queryString.append(H5_QUERY_PARAMETER_OS).append("=").append(os).append("&");
        queryString.append(H5_QUERY_PARAMETER_TIMESTAMP).append("=").append(Long.toString(timestamp)).append("&");
        queryString.append(H5_QUERY_PARAMETER_USER_ID).append("=").append(userId).append("&");
        queryString.append(H5_QUERY_PARAMETER_SIGNATURE).append("=").append(signature);

        return queryString.toString();
    }

    /**
     * Whether url is on the host of pageUrl, the app's page that a WebView with the damingbai
     * bridge loaded; a link to any other host is opened outside that WebView.
     */
    public static boolean isPageHost(String pageUrl, String url) {
        // A relative or unparsable url gives a null host and so false; when pageUrl has no host,
        // equalsIgnoreCase(null) also returns false.
        String host = Uri.parse(url).getHost();
        // The comparison ignores case and does not look at scheme or port, so http and https links
        // to the same host both count.
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }
}
