// Stand-in for the FenteNix payment SDK (not available here): the kind of network connection.
package com.fentenix.net2;

public enum NetworkType {
	NONE, WIFI, MOBILE_2G, MOBILE_3G, OTHERS
}
