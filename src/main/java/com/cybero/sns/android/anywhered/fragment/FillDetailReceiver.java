/*
 * Listens for the local "SCOREFILLDETAIL" broadcast that ScoreTaskFragment registers. It drops the
 * task with id 30 from the fragment's task list and redraws the list. Id 30 is the same task whose
 * click opens ScoreFillDetailActivity.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvodex.hissian.result.TaskData;

import java.util.List;

final class FillDetailReceiver extends BroadcastReceiver {
    final ScoreTaskFragment owner;
    
    FillDetailReceiver(ScoreTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        List<TaskData> dataList = this.owner.taskAdapter.getItems();
        TaskData itemdata;
        for (int index = 0; index < dataList.size(); index++) {
            itemdata = dataList.get(index);
            if (itemdata.getId().intValue() == 30) {
                dataList.remove(index);
                // Notifies after each removal so the list view redraws against the shortened data.
                this.owner.taskAdapter.notifyDataSetChanged();
            }
        }
    }
}
