/*
 * Holds the state for background friend sync. It keeps a process-wide single-thread executor, the
 * running flag, the page offset, the total flag and the retry limit as statics, plus per-instance
 * request params, database helper and progress counters that SyncRunnable reads and writes.
 * startSync resets the offset and hands off to SyncScheduler, which keeps submitting SyncRunnable
 * pages until paging ends and GroupSyncTask is started. stopSync shuts the executor down; the next
 * manager creates a new one.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.ixvodex.hissian.params.FriendParam;
import com.ixvodex.hissian.result.UserData;

import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FriendSyncManager {

	public static ExecutorService executor;
	static Runnable syncRunnable;
	static boolean syncing = false;
	Anywhered app;
	FriendParam param;
	FriendSqlHelper sqlHelper;
	static Integer totalFlag = 1;
	/**
	 * With retryCount rising once per run, paging stops on the third run in a row that brings no
	 * data.
	 */
	static int maxRetries = 2;
	static int syncedCount = 0;
	int totalCount;
	boolean hasMore = false;
	int retryCount = 0;
	
	SyncScheduler scheduler;
	GroupSyncTask completeHandler;
	
	Comparator<UserData> comparator = new FriendNameComparator(this);
	
	public static boolean isSyncing() {
		return syncing;
	}
	
	public FriendSyncManager(Anywhered app){
		this.app = app;
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newSingleThreadScheduledExecutor();
		}
		syncRunnable = null; // the next run works for this manager (a new one comes after log-out)
		syncing = false;
		
		this.param = new FriendParam();
		this.sqlHelper = app.getSqlHelperUser();

		scheduler = new SyncScheduler(this);
		completeHandler = new GroupSyncTask(app);
	}
	
	public final void startSync(){
		// A call while a sync runs is ignored; syncing is static, so this holds across manager
		// instances.
		if(!syncing){
			sqlHelper = app.getSqlHelperUser();
			FriendSyncManager.syncedCount = 0;
			syncing = true;
			scheduler.schedule();
		}
	}
	
	public final void stopSync(){
		syncing = false;
		hasMore = false;
		// After shutdownNow, schedule calls fail with RejectedExecutionException, which
		// SyncScheduler catches by clearing syncing.
		executor.shutdownNow();
	}
}
