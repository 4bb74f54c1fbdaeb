// Stand-in for the FenteNix payment SDK (not available here): the kind of access point a mobile connection goes through.
package com.fentenix.net2;

public enum AccessPointType {
	NONE, WAP, NET;

	public static AccessPointType fromApnName(String apnName) {
		if (apnName == null || apnName.length() == 0) {
			return NONE;
		}
		return apnName.toLowerCase().contains("wap") ? WAP : NET;
	}
}
