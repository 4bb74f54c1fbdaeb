/*
 * Holds the TaskListTask that ScoreTaskFragment.onViewCreated starts, so a later call can cancel
 * it before loading again.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskListTask;

public final class TaskListHolder {
    TaskListTask taskLoader;
    final ScoreTaskFragment owner;

    public TaskListHolder(ScoreTaskFragment owner) {
        this.owner = owner;
    }
}
