/*
 * Opens the fill-in screen for a tapped score task that is still to do (status -1): id 40 leads to
 * ScoreFillPhoneActivity and id 30 to ScoreFillDetailActivity. Every other id or status does
 * nothing. The matching receivers in ScoreTaskFragment later remove those tasks from the list.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.ScoreFillDetailActivity;
import com.cybero.sns.android.anywhered.ScoreFillPhoneActivity;
import com.ixvodex.hissian.result.TaskData;

final class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreTaskFragment owner;
    
    TaskItemClickListener(ScoreTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps directly into the adapter's item list.
        TaskData itemData = this.owner.taskAdapter.getItems().get(position);
        if (itemData != null && itemData.getStatus() == -1) {
            Intent intent;
            if (itemData.getId().intValue() == 40) {
                intent = new Intent(this.owner.getActivity(), ScoreFillPhoneActivity.class);
                this.owner.startActivity(intent);
            } else if (itemData.getId().intValue() == 30) {
                intent = new Intent(this.owner.getActivity(), ScoreFillDetailActivity.class);
                this.owner.startActivity(intent);
            }
        }
    }
}
