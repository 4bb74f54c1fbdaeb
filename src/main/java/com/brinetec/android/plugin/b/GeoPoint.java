package com.brinetec.android.plugin.b;

final class GeoPoint {
	double latitude;
	double longitude;
}
