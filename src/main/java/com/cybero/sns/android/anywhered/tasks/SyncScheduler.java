/*
 * Submits the manager's shared SyncRunnable to the static executor, creating it on first use, and
 * marks the sync as running.
 */
package com.cybero.sns.android.anywhered.tasks;

import java.util.concurrent.RejectedExecutionException;

final class SyncScheduler {

	final FriendSyncManager syncer;
	SyncScheduler(FriendSyncManager syncer){
		this.syncer = syncer;
	}
	
	public void schedule() {
		
		FriendSyncManager.syncing = true;
		
		try {
			if (FriendSyncManager.syncRunnable != null) {
				FriendSyncManager.executor.submit(FriendSyncManager.syncRunnable);
			} else {
				FriendSyncManager.syncRunnable = new SyncRunnable(this);
				FriendSyncManager.executor.submit(FriendSyncManager.syncRunnable);
			}
		} catch (RejectedExecutionException e) {
			FriendSyncManager.syncing = false;
			e.printStackTrace();
		} catch (NullPointerException e) {
			FriendSyncManager.syncing = false;
			e.printStackTrace();
		}
	}
}
