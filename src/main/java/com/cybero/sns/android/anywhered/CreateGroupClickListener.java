/*
 * Click handler that starts group creation. Once the activity's input validates, it reads the name
 * and description fields and runs a new CreateGroupTask in parallel. The task is stored in the
 * activity's shared CreateGroupTaskHolder, and its result goes to the activity's taskCallback.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.cybero.sns.android.anywhered.tasks.CreateGroupTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class CreateGroupClickListener implements View.OnClickListener {
    final CreatGroupActivity activity;

    CreateGroupClickListener(CreatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            CreateGroupTaskHolder holder = activity.createTask;
            TaskCallback callback = activity.taskCallback;
            String name = activity.nameEdit.getText().toString();
            String description = activity.descriptionEdit.getText().toString();
            // only start a new task when none is pending
            if (CommonUtil.cancelRunningTask(holder.task)) {
                // Replacing the holder's reference means the next click's cancelRunningTask check
                // looks at this new task.
                holder.task = new CreateGroupTask(activity, callback, name, description);
                holder.task.executeParallel(new Void[0]);
            }
        }
    }
}
