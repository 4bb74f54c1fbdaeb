/*
 * Holds the state for paging a user's groups into the local group store and starts a pass. Offset,
 * total, hasMore, running, the executor and the runnable are static and shared by every instance.
 * The store, request parameters, retry count and broadcaster belong to each instance. start()
 * resets the offset and hands off to the scheduler, which keeps submitting GroupSyncRunnable until
 * that runnable clears running.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.support.v4.content.LocalBroadcastManager;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.GroupStore;
import com.ixvodex.hissian.params.GroupParam;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GroupSyncTask {

    public static ExecutorService executor;
    static Runnable syncRunnable;

    static boolean hasMore;
    static boolean running = false;
    static Integer total = 1;

    static int maxRetries = 2;

    static int offset = 0;

    GroupSyncScheduler scheduler;
    Anywhered app;
    GroupParam param;
    int retryCount = 0;
    int groupCount;
    GroupStore sqlHelper;

    LocalBroadcastManager broadcastManager;

    public GroupSyncTask(Anywhered app) {
        this.app = app;

        // Reuses FriendSyncManager's executor when it exists, so group and friend sync share it.
        // Otherwise a single-thread executor is created.
        if (FriendSyncManager.executor != null)
            executor = FriendSyncManager.executor;
        else
            executor = Executors.newSingleThreadScheduledExecutor();

        // Clearing the static runnable makes the scheduler build a new one bound to this instance.
        // Otherwise runs would keep using an earlier instance's app and store.
        syncRunnable = null; // the next run works for this task's app and store
        running = false; // a run dropped by the last account's stopSync never ended
        param = new GroupParam();
        sqlHelper = this.app.getSqlHelperGroup();
        scheduler = new GroupSyncScheduler(this);
        broadcastManager = LocalBroadcastManager.getInstance(app);
    }

    public final void start() {

        // A call while a pass is active is ignored. The group store is fetched again so the pass
        // writes to the app's current store.
        if (!running) {
            sqlHelper = app.getSqlHelperGroup();
            running = true;
            offset = 0;
            scheduler.schedule();
        }
    }
}
