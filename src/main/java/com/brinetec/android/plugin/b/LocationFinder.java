/*
 * Holds the state shared by LocationThread, LocationCallback and LocationFetcher: the
 * LocationManager, both listeners, the looper of the update thread, an attempt counter and a found
 * flag. A fix from either path is written to preferences and to a cookie for the plugin's server
 * URL; the static lastLocation keeps the latest point across instances.
 */
package com.brinetec.android.plugin.b;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinetec.android.plugin.c.PrefsStore;

public final class LocationFinder 
{
	static GeoPoint lastLocation;
	    
	public Thread locationThread;
	LocationManager locationManager;
	private Context context;
	LocationListener gpsListener;
	LocationListener networkListener;
	Looper looper;
	int attempts;
	boolean locationFound;
	
	
	public LocationFinder(Context context){
		this.context = context;
		// "location" is the value of Context.LOCATION_SERVICE.
		this.locationManager = (LocationManager)context.getSystemService("location");
	}
	
	public static void saveLocationCookie(String location){
		CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie is bound to the URL from PluginConfig.buildUrl, so it depends on the
        // configured environment and host.
        cookieManager.setCookie( PluginConfig.buildUrl(), "PPI_location=" + location);
        // Syncing pushes the cookie to persistent storage instead of waiting for the periodic
        // sync.
        CookieSyncManager.getInstance().sync();
	}
	
	final void storeLocation(GeoPoint location) 
	{
	    // Coordinates are saved as decimal strings in the preferences file chosen by the current
	    // environment.
	    PrefsStore.put(this.context, PluginConfig.prefsName(), "brinetecLat", String.valueOf(location.latitude));
	    PrefsStore.put(this.context, PluginConfig.prefsName(), "brinetecLon", String.valueOf(location.longitude));
	}
	
	final boolean isGpsEnabled() 
	{
		return this.locationManager.isProviderEnabled("gps");
	}
		 
}
