/*
 * Describes an Android NetworkInfo as a connection flag, an APN name, an access-point type and a
 * coarse network type. fromNetworkInfo is the only way to build one. A null input yields a shared
 * unconnected instance; otherwise it copies the fields and sorts the connection type into Wi-Fi,
 * 2G, 3G or other. Nothing can change the fields after that method returns. equals looks only at
 * the connection flag, the type and the APN name.
 */
package com.fentenix.net2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 当前网络状态的描述类
 * 
 */
public final class NetworkState {

    /**
     * 未连接
     */
    private static final NetworkState EMPTY_STATE = new NetworkState(
            AccessPointType.NONE, NetworkType.NONE);

    /**
     * 由Android SDK提供的网络状态
     */
    private NetworkInfo networkInfo_;

    /**
     * 网络是否已连接
     */
    private boolean connected_ = false;

    /**
     * 网络接入点名称
     */
    private String apnName_ = null;

    /**
     * 网络类型
     */
    private NetworkType type_ = NetworkType.NONE;

    /**
     * 接入点类型
     */
    private AccessPointType accessPoint_ = AccessPointType.NONE;

    /**
     * 私有构造函数
     */
    private NetworkState() {
        // NOP
    }

    /**
     * 构造函数
     * 
     * @param apt 接入点类型
     * @param nt 网络类型
     */
    private NetworkState(AccessPointType apt, NetworkType nt) {
        // Only EMPTY_STATE uses this constructor, so its connected flag stays false and its APN
        // name null.
        this.accessPoint_ = apt;
        this.type_ = nt;
    }

    /**
     * 根据NetworkInfo获取网络状态，为null时返回未连接状态
     */
    public static NetworkState fromNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            // Every null input returns this same shared instance, with NONE as both the
            // access-point type and the network type.
            return EMPTY_STATE;
        }

        NetworkState res = new NetworkState();
        res.connected_ = networkInfo.isConnected();
        res.apnName_ = networkInfo.getExtraInfo();
        // The access-point type is derived through getApnName, so a null extra info is classified
        // as an empty name.
        res.accessPoint_ = AccessPointType.fromApnName(res.getApnName());

        switch (networkInfo.getType()) {
        case ConnectivityManager.TYPE_WIFI:
            res.type_ = NetworkType.WIFI;
            break;

        // All mobile variants are sorted by subtype in the same way.
        case ConnectivityManager.TYPE_MOBILE:
        case ConnectivityManager.TYPE_MOBILE_DUN:
        case ConnectivityManager.TYPE_MOBILE_HIPRI:
        case ConnectivityManager.TYPE_MOBILE_MMS:
        case ConnectivityManager.TYPE_MOBILE_SUPL:
            boolean is3gSubtype = false;

            switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                // For example, TYPE_MOBILE with NETWORK_TYPE_HSPA or LTE becomes MOBILE_3G. Any
                // subtype not listed here, such as NETWORK_TYPE_EDGE, falls through to MOBILE_2G.
                is3gSubtype = true;
                break;

            default:
                // NOP
                break;
            }

            res.type_ = (is3gSubtype ? NetworkType.MOBILE_3G : NetworkType.MOBILE_2G);
            break;

        default:
            // Any connection type other than Wi-Fi or the listed mobile types is reported as
            // OTHERS; TYPE_ETHERNET, for example, lands here.
            res.type_ = NetworkType.OTHERS;
            break;
        }

        res.networkInfo_ = networkInfo;
        return res;
    }

    /**
     * 获取APN名称，为null时返回空字符串
     */
    private String getApnName() {
        // Null becomes an empty string, so both equals and fromApnName receive a non-null value.
        if (apnName_ == null) {
            return "";
        }

        return apnName_;
    }

    /**
     * 返回网络是否已连接
     */
    public final boolean isConnected() {
        return this.connected_;
    }

    /**
     * 获取网络类型
     */
    public final NetworkType getType() {
        return this.type_;
    }

    /**
     * 获取接入点类型
     */
    public final AccessPointType getAccessPoint() {
        return this.accessPoint_;
    }

    /**
     * 对象比较：连接状态、网络类型与APN名称均相同
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof NetworkState) {
            NetworkState that = (NetworkState) o;

            // The access-point type and the wrapped NetworkInfo are not compared. A null APN
            // equals an empty one, because both sides go through getApnName.
            return (that.connected_ == this.connected_
                    && that.type_.equals(this.type_) && that.getApnName()
                        .equals(this.getApnName()));
        } else {
            return false;
        }
    }

    /**
     * 状态描述字符串
     */
    @Override
    public final String toString() {
        // Prints the raw APN field, so a missing name shows as null here.
        return "NetworkState [connected=" + connected_ + ", apnName="
                + apnName_ + ", type=" + type_ + ", accessPoint="
                + accessPoint_ + "]";
    }

}
