/*
 * Broadcast receiver for the app's logged-in and logged-out actions; it is registered on the
 * application's local broadcast manager, so only broadcasts sent inside the app process reach it.
 */
package com.cybero.sns.android.anywhered;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

final class LoginStateReceiver extends BroadcastReceiver {
	final Anywhered app;


    private LoginStateReceiver(Anywhered application)
    {
      app = application;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    LoginStateReceiver(Anywhered application, byte unused)
    {
      this(application);
    }

    /**
     * Registration happens only through this method, not in the constructor.
     */
    public final void registerLoginReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter
				.addAction("com.qualera.peiban.intent.action.LOGGED_IN");
		localIntentFilter
				.addAction("com.qualera.peiban.intent.action.LOGGED_OUT");
		com.cybero.sns.android.anywhered.Anywhered.mLocalBroadcastManager
				.registerReceiver(this, localIntentFilter);
	}

	@Override
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
      "com.qualera.peiban.intent.action.LOGGED_IN".equals(paramIntent.getAction());
    }
}
