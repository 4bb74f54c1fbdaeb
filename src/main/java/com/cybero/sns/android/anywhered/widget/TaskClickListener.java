/*
 * Routes a click on a task's action button by its tag. "checkin" calls loadTaskList, and any other
 * tag is parsed as a task id and claimed.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class TaskClickListener implements View.OnClickListener {

    final TaskListAdapter owner;

    TaskClickListener(TaskListAdapter taskListAdapter) {
        owner = taskListAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() == null)
            return;

        String tag = v.getTag().toString();

        if ("checkin".equals(tag))
            owner.loadTaskList();
        else {
            try {
                // A tag that is not a number is swallowed by the empty catch, and nothing happens.
                int taskId = Integer.parseInt(tag);

                owner.claimTask(taskId);
            } catch (Exception e) {

            }
        }
    }
}
