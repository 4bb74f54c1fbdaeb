/*
 * Applies finished loader results to the TaskListAdapter's items. Result id 95 acts on the task
 * with id 10, and result id 96 acts on the task whose id equals claimingTaskId. In both cases the
 * task is marked with status 1, removed from the list, its points are added to the user total
 * cached by PreferenceCacheHelper, and the list is refreshed.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.TaskData;

final class TaskLoaderCallback extends TaskCallback {

    final TaskListAdapter owner;

    TaskLoaderCallback(TaskListAdapter taskListAdapter) {
        owner = taskListAdapter;
    }

    @Override
    public final void onResult(int taskId, Object data, Exception exception) {
        if (taskId == 95) {
            for (int i = 0; i < owner.getItems().size(); i++) {
                TaskData task = owner.getItems().get(i);

                if (task.getId() == 10) {
                    task.setStatus(1);

                    owner.getItems().remove(i);
                    Context context = owner.context;
                    int points = PreferenceCacheHelper.getUserIntegral(owner.context);
                    // For example, a cached total of 120 plus task points of 30 saves 150.
                    PreferenceCacheHelper.saveUserIntegral(context, task.getPoints().intValue() + points);
                    owner.notifyDataSetChanged();

                    // Returning right after the removal stops the loop before the shifted indexes
                    // are used; if no task matches, nothing changes.
                    return;
                }
            }
        } else if (taskId == 96) {
            for (int i = 0; i < owner.getItems().size(); i++) {
                TaskData task = owner.getItems().get(i);

                if (task.getId() == owner.claimingTaskId) {
                    task.setStatus(1);
                    owner.getItems().remove(i);
                    Context context = owner.context;
                    int points = PreferenceCacheHelper.getUserIntegral(owner.context);
                    PreferenceCacheHelper.saveUserIntegral(context, task.getPoints().intValue() + points);
                    owner.notifyDataSetChanged();

                    return;
                }
            }
        }
    }
}
