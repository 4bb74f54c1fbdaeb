/*
 * Bound service that schedules two runnables on a Handler while a client is bound. onCreate lazily
 * creates the broadcast manager, the handler, both runnables and the binder, each of them given
 * this service. onBind posts both runnables with their delays, and onUnbind removes any that are
 * still pending. Whether the runnables post themselves again depends on their own code.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

public class RefreshListServise extends Service
{

  
	Runnable refreshRunnable;
	Runnable pollRunnable;
	Handler handler;
	LocalBroadcastManager broadcastManager;
	
	private IBinder binder;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		// 30 × 60 × 1000 = 1,800,000 ms, so the friend list refresh first runs 30 minutes after
		// binding.
		handler.postDelayed(refreshRunnable, 30 * 60 * 1000);
		// 30 × 1000 = 30,000 ms, so the person center runnable first runs 30 seconds after
		// binding.
		handler.postDelayed(pollRunnable, 30 * 1000);
		return binder;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		if (broadcastManager == null)
		{
			broadcastManager = LocalBroadcastManager.getInstance(getApplication());
		}
		if (handler == null)
		{
			// The Handler binds to the thread that calls onCreate, which is the main thread for a
			// service, so the runnables run there.
			handler = new Handler();
		}
		if (refreshRunnable == null)
		{
			refreshRunnable = new RefreshFriendListRunnable(this);
		}
		if (pollRunnable == null)
		{
			pollRunnable = new RefreshPersonCenterRunnable(this);
		}
		if (binder == null)
		{
			binder = new RefreshListBinder(this);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		// Pending posts are removed on unbind so they do not run after the last client leaves.
		handler.removeCallbacks(refreshRunnable);
		handler.removeCallbacks(pollRunnable);
		return super.onUnbind(intent);
	}
}
