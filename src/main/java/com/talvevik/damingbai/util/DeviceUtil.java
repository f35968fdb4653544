package com.talvevik.damingbai.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtil {

    /**
     * A UUID made from the IMEI and the Wi-Fi MAC address, the same on every call on one device.
     * A part the system does not give (no permission, no radio) counts as "".
     */
    public static String getDeviceUuidByIMEIAndMac(Context context) {
        String imei = "";
        String mac = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mac = wm.getConnectionInfo().getMacAddress();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return UUID.nameUUIDFromBytes(("" + imei + mac).getBytes()).toString();
    }
}
