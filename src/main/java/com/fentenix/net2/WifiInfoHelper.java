/*
 * Reads the Wi-Fi BSSID and MAC address from WifiManager's connection info and keeps the latest
 * values in static volatile fields. wifiInfoOrDefault returns either the WifiInfo or the marker
 * object passed in, and both readers test that marker by reference while holding the class lock.
 * The BSSID is read again on every call. The MAC address is fetched once and then served from the
 * cache, unless a fetch found no WifiInfo.
 */
package com.fentenix.net2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fentenix.util.DeviceUtils;

/**
 * Wifi信息获取助记
 * 
 * 
 */
public class WifiInfoHelper {

    // 缓存数据
    static volatile String cachedBssid = null;
    static volatile String cachedMacAddress = null;

    // 取不到WifiInfo时返回传入的默认值
    private static Object wifiInfoOrDefault(Object rc) {
        // A null WifiManager, an exception from getConnectionInfo or a null result all produce the
        // given default.
        WifiManager wm = (WifiManager) DeviceUtils
                .getSystemService(Context.WIFI_SERVICE);

        if (wm != null) {
            // 获取连接信息可能抛出异常
            WifiInfo info = null;
            try {
                info = wm.getConnectionInfo();
            } catch (Exception e) {
                // 吞掉此异常。
            }

            if (info != null) {
                return info;
            }
        }

        return rc;
    }

    public static String getBssid() {
        synchronized (WifiInfoHelper.class) {
            Object rc = wifiInfoOrDefault("N/A");
            // The reference comparison holds because Java interns string literals, so this "N/A"
            // is the same object passed just above.
            if (rc == "N/A") { // 默认数据，未取得WifiInfo
                cachedBssid = null;
            } else {
                // 返回
                String info = ((WifiInfo) rc).getBSSID();
                if (info == null) {
                    // A WifiInfo without a BSSID yields N/A, while no WifiInfo at all yields null.
                    info = "N/A";
                }
                cachedBssid = info;
            }

            return cachedBssid;
        }
    }

    /**
     * 得到WifiManager提供的mac地址，无效地址返回null
     */
    public static String getMacAddress() {
        // Double-checked, so only fetches take the lock. A null cache, which is left behind when
        // no WifiInfo was found, makes the next call try again.
        if (cachedMacAddress == null) {
            synchronized (WifiInfoHelper.class) {
                if (cachedMacAddress == null) {
                    fetchMacAddress();
                }
            }
        }

        // The placeholder, all zeros and all F in any letter case are reported as null. For
        // example, a cached 00:00:00:00:00:00 returns null but stays cached, so it is not fetched
        // again.
        return "N/A".equals(cachedMacAddress)
                || "00:00:00:00:00:00".equals(cachedMacAddress)
                || "FF:FF:FF:FF:FF:FF".equalsIgnoreCase(cachedMacAddress) ? null
                : cachedMacAddress;
    }

    private static String fetchMacAddress() {
        // Re-entering the monitor that getMacAddress already holds is allowed, because Java locks
        // are reentrant.
        synchronized (WifiInfoHelper.class) {
            Object rc = wifiInfoOrDefault("N/A");

            if (rc == "N/A") { // 默认数据，未取得WifiInfo
                cachedMacAddress = null;
            } else {
                // 返回
                String info = ((WifiInfo) rc).getMacAddress();
                if (info == null) {
                    info = "N/A";
                }
                cachedMacAddress = info;
            }

            return cachedMacAddress;
        }
    }
}
