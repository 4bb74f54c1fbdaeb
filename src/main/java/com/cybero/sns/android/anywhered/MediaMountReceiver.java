/*
 * Receiver that rebuilds the shared image cache whenever external media is mounted or unmounted.
 * It does this by replacing the static Anywhered.mResourceManager with a new ResourceFileCache for
 * "images" and "http".
 */
package com.cybero.sns.android.anywhered;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.cybero.sns.android.anywhered.util.ResourceFileCache;

final class MediaMountReceiver extends BroadcastReceiver {
	final Anywhered app;

    private MediaMountReceiver(Anywhered application)
    {
      app = application;
    }

    /**
     * Ignores its byte argument and forwards to the private constructor.
     */
    MediaMountReceiver(Anywhered application, byte unused)
    {
      this(application);
    }

    public void registerMediaReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
		// Media broadcasts carry file: URIs, so without this data scheme the filter would match
		// none of them.
		intentFilter.addDataScheme("file");
		com.cybero.sns.android.anywhered.Anywhered.mLocalBroadcastManager
				.registerReceiver(this, intentFilter);
	}

	@Override
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
      if (Anywhered.DEBUG)
        Log.d("Anywhered", "Media state changed, reloading resource managers:" + paramIntent.getAction());
      // Each event, mount or unmount, replaces the cache object; the previous instance is simply
      // dropped.
      Anywhered.mResourceManager = new ResourceFileCache(paramContext, "images", "http");
    }
}
