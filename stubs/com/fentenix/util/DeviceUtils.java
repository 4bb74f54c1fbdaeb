// Stand-in for the FenteNix payment SDK (not available here): device facts for the SDK's reports; no identifier, place or cell is read here.
package com.fentenix.util;

import android.location.Location;
import android.os.Build;
import android.telephony.gsm.GsmCellLocation;

import com.fentenix.SessionManager;

import java.util.TimeZone;
import java.util.UUID;

public final class DeviceUtils {
	private static final String SESSION_ID = UUID.randomUUID().toString();

	private DeviceUtils() {
	}

	public static Object getSystemService(String name) {
		return SessionManager.getInstance().getContext() == null ? null
				: SessionManager.getInstance().getContext().getSystemService(name);
	}

	public static String getSessionId() {
		return SESSION_ID;
	}

	public static String getDeviceId() {
		return "";
	}

	public static String getMacAddress() {
		return "";
	}

	public static String getTerminalId() {
		return "";
	}

	public static String getImsi() {
		return "";
	}

	public static String getNetwork() {
		return "";
	}

	public static String getScreen() {
		return "";
	}

	public static String getDiskSpace() {
		return "";
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getDisplayName() {
		return Build.DISPLAY;
	}

	public static String getCpuAbi() {
		return Build.SUPPORTED_ABIS.length == 0 ? "" : Build.SUPPORTED_ABIS[0];
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}

	public static GsmCellLocation getGsmCellLocation() {
		return null;
	}

	public static Location getLocation() {
		return null;
	}
}
