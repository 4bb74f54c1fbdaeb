/*
 * Submits the shared group sync runnable to GroupSyncTask's static executor, creating it on first
 * use and binding it to this scheduler's task. A RejectedExecutionException or
 * NullPointerException on submission clears the running flag, so a later start() can try again.
 */
package com.cybero.sns.android.anywhered.tasks;

import java.util.concurrent.RejectedExecutionException;

final class GroupSyncScheduler {

    final GroupSyncTask owner;

    GroupSyncScheduler(GroupSyncTask owner) {
        this.owner = owner;
    }

    public final void schedule() {
        try {
            if (GroupSyncTask.syncRunnable != null)
                GroupSyncTask.executor.submit(GroupSyncTask.syncRunnable);
            else {
                GroupSyncTask.syncRunnable = new GroupSyncRunnable(this);
                GroupSyncTask.executor.submit(GroupSyncTask.syncRunnable);
            }
        } catch (RejectedExecutionException e) {
            GroupSyncTask.running = false;
        } catch (NullPointerException e) {
            GroupSyncTask.running = false;
        }
    }
}
