/*
 * Ends the task list's load and, for a non-empty result, replaces the adapter's items. It serves
 * both kinds of load that TaskListPresenter starts.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.TasksData;

import java.util.List;

final class TaskListCallback extends TaskCallback {

    final TaskListFragment fragment;

    TaskListCallback(final TaskListFragment fragment1) {
        super();
        fragment = fragment1;
    }

    public final void onResult(final int requestCode, final Object result, final Exception error) {
        // Runs first, so a null or empty result still ends loading and leaves the old items in
        // place.
        fragment.onLoadComplete(true);
        final List<TasksData> localList = (List<TasksData>) result;
        if ((localList != null) && (localList.size() > 0)) {
            fragment.adapter.setItems(localList);
        }
    }
}
