/*
 * Starts list loads for TaskListFragment. Tasks and records each have their own task slot, so each
 * kind is checked only against its own previous load. Both pass the fragment's shared
 * loadCallback, so results from either arrive at the same TaskListCallback.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.UserCoinsListTask;
import com.cybero.sns.android.anywhered.tasks.UserPointsListTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.TasksData;

import java.util.List;

public final class TaskListPresenter {
    final TaskListFragment fragment;
    private UserPointsListTask taskLoader;
    private UserCoinsListTask recordLoader;

    public TaskListPresenter(final TaskListFragment fragment1) {
        super();
        fragment = fragment1;
    }

    public final void loadTasks(final List<TasksData> paramList) {
        // Starts only if CommonUtil.cancelRunningTask returns true for the previous task-list
        // load.
        if (CommonUtil.cancelRunningTask(this.taskLoader)) {
            this.fragment.getActivity();
            this.taskLoader = new UserPointsListTask(paramList, this.fragment.loadCallback);
            this.taskLoader.executeParallel(new Void[0]);
        }
    }

    public final void loadRecords(final List<TasksData> paramList) {
        // The same rule applies to records, checked only against recordLoader, so a running task
        // load does not block a record load.
        if (CommonUtil.cancelRunningTask(this.recordLoader)) {
            this.fragment.getActivity();
            this.recordLoader = new UserCoinsListTask(paramList, this.fragment.loadCallback);
            this.recordLoader.executeParallel(new Void[0]);
        }
    }
}
