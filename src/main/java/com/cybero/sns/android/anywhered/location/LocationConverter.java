package com.cybero.sns.android.anywhered.location;

import android.location.Location;

import com.cybero.sns.android.anywhere.model.NameInfo;

/**
 * 把定位结果转成请求参数用的文字：firstName 为纬度，lastName 为经度。
 */
public final class LocationConverter {

	public static NameInfo convert(Location location) {
		return new NameInfo(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), null);
	}
}
