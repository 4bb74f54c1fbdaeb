/*
 * Handles the first position fix from either provider by stopping both updates, recording the
 * point and ending the location thread's loop. It shares state through its LocationFinder: the
 * listener fields, the looper that LocationThread publishes, the static lastLocation and the
 * locationFound flag that LocationFetcher checks.
 */
package com.brinetec.android.plugin.b;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationCallback implements LocationListener 
{
	final LocationFinder owner;
	
	LocationCallback(final LocationFinder owner) {
		this.owner = owner;
	}
	        
    public final void onLocationChanged( Location location ) 
    {
    	LocationFinder lf = this.owner;
        // Both listeners are removed on the first fix, so later updates from either provider are
        // not delivered.
        if ( lf.gpsListener != null ) {
        	lf.locationManager.removeUpdates(lf.gpsListener);
        	lf.gpsListener = null;
        }
        
        if ( lf.networkListener != null ) {
        	lf.locationManager.removeUpdates(lf.networkListener);
        	lf.networkListener = null;
        }
        
        try {
            synchronized( this ) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                
                LocationFinder.lastLocation = new GeoPoint();
                LocationFinder.lastLocation.latitude = latitude;
                LocationFinder.lastLocation.longitude = longitude;
                                        
                lf.storeLocation( LocationFinder.lastLocation );
                
                // The cookie holds "longitude,latitude" encrypted with the session key, so
                // PluginConfig.loadConfig must have set that key first.
                LocationFinder.saveLocationCookie(PluginConfig.encryptForServer(LocationFinder.lastLocation.longitude+","+LocationFinder.lastLocation.latitude));
                
                // Quitting the looper lets Looper.loop in LocationThread return and that thread
                // finish.
                lf.looper.quit();
                // Set after the fix is stored so that LocationFetcher skips writing its cached
                // location over it.
                lf.locationFound = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
        
    public final void onProviderDisabled( final String name ) {
    }
        
    public final void onProviderEnabled( final String name ) {
    }
        
    public final void onStatusChanged( final String name, final int status, final Bundle extras ) {
    }
}
