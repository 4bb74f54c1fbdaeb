/*
 * Holder for the activity's current CreateGroupTask, which CreateGroupClickListener replaces each
 * time it starts a new creation.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.tasks.CreateGroupTask;

public final class CreateGroupTaskHolder {
    final CreatGroupActivity activity;
    public CreateGroupTask task;

    public CreateGroupTaskHolder(CreatGroupActivity activity) {
        this.activity = activity;
    }
}
