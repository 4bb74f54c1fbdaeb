/*
 * Looks up a cached last-known position as a fallback alongside live updates. It chooses a
 * provider, polls LocationManager for up to 1000 attempts shared through LocationFinder, and
 * stores the result only when LocationCallback has not already recorded a fix.
 */
package com.brinetec.android.plugin.b;

import android.location.Criteria;
import android.location.Location;

public final class LocationFetcher implements Runnable
{
	final LocationFinder owner;
	
	public LocationFetcher(final LocationFinder owner) {
		this.owner = owner;
	}
	
	public final void run() {
		
		LocationFinder lf = this.owner;
        
        Criteria criteria = new Criteria();
        // The values 1 are Criteria.ACCURACY_FINE and Criteria.POWER_LOW.
        criteria.setAccuracy(1);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(1);
                
        String provider = lf.locationManager.getBestProvider( criteria, true );
        // GPS overrides the best provider whenever it is enabled, and is also the fallback when no
        // enabled provider matches.
        if ( provider == null || lf.isGpsEnabled() ) {
            provider = "gps";
        }
                
        Location location = null;
        // The attempt counter lives on the owner, so with 10 ms sleeps the total wait is bounded
        // at about 10 seconds across runs of the same LocationFinder.
        while (location == null && lf.attempts < 1000) {
        	location = lf.locationManager.getLastKnownLocation(provider);
            ++lf.attempts;
            try {
                Thread.sleep(10L);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (location != null && !lf.locationFound) 
        {
        	LocationFinder.lastLocation = new GeoPoint();
        	LocationFinder.lastLocation.longitude = location.getLongitude();
        	LocationFinder.lastLocation.latitude = location.getLatitude();
        	
        	LocationFinder.saveLocationCookie(PluginConfig.encryptForServer(LocationFinder.lastLocation.longitude+","+LocationFinder.lastLocation.latitude));
            lf.storeLocation(LocationFinder.lastLocation);
        }
	}

}
