/*
 * Handles the local "SCOREFILLPHONE" broadcast that ScoreTaskFragment registers. It finds the task
 * with id 40, whose click opens ScoreFillPhoneActivity, marks it status 1, removes it from the
 * fragment's task list and refreshes the view.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvodex.hissian.result.TaskData;

import java.util.List;

final class FillPhoneReceiver extends BroadcastReceiver {
    final ScoreTaskFragment owner;
    
    FillPhoneReceiver(ScoreTaskFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        List<TaskData> dataList = this.owner.taskAdapter.getItems();
        TaskData itemData;
        for (int index = 0; index < dataList.size(); index++) {
            itemData = dataList.get(index);
            if (itemData.getId().intValue() == 40) {
                // Status 1 is outside the -1 that TaskItemClickListener reacts to.
                itemData.setStatus(1);
                dataList.remove(index);
                this.owner.taskAdapter.notifyDataSetChanged();
            }
        }
    }
}
