package com.brinetec.android.plugin.b;

import android.os.Looper;

/**
 * Runs a Looper on its own thread and registers LocationCallback listeners for the network and GPS
 * providers on it. The looper is stored on the owner so that the callback can quit it after the
 * first fix, ending this thread.
 */
public final class LocationThread extends Thread 
{
	final LocationFinder owner;
	
	public LocationThread(LocationFinder owner) {
		this.owner = owner;
		
	}
	
	public final void run() 
    {   
        Looper.prepare();
        LocationFinder lf = this.owner;
        lf.looper = Looper.myLooper();
        
        // Interval in milliseconds; stays 1000 when the "LbsTime" setting is missing or not an
        // integer.
        int seconds = 1000;
		try {
			seconds = Integer.parseInt(PluginConfig.getSettingString("LbsTime"));
		} catch (Exception e) {
		}
		if ( lf.locationManager.isProviderEnabled("network") ) 
        {    
        	lf.networkListener = new LocationCallback(lf);
            // Updates need at least 1 metre of movement and are delivered on this thread's looper.
            lf.locationManager.requestLocationUpdates( "network", seconds, 1.0f, lf.networkListener, lf.looper );
        }
        
        if ( lf.isGpsEnabled() ) 
        {
        	lf.gpsListener = new LocationCallback(lf);
            lf.locationManager.requestLocationUpdates( "gps", seconds, 1.0f, lf.gpsListener, lf.looper );
        }
        
        // Blocks until the looper is quit.
        Looper.loop();
    }

}
