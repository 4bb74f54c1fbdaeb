/*
 * Shows a refreshable list loaded through TaskListPresenter, chosen by a type read from the
 * intent. Type 2 loads records; any other type loads tasks. Both paths report to TaskListCallback
 * through the shared loadCallback.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.widget.TasksAdapter;
import com.ixvodex.hissian.result.TasksData;

import java.util.ArrayList;
import java.util.List;

public final class TaskListFragment extends RefreshListFragment {
    TasksAdapter adapter;
    TaskCallback loadCallback = new TaskListCallback(this);
    /**
     * Stays 0 unless the intent carries a recharge extra.
     */
    private int type = 0;
    private TaskListPresenter presenter;

    @Override
    public void refresh() {
        super.refresh();
        TaskListPresenter localTaskListPresenter = this.presenter;
        // A refresh starts from an empty list, while queryMore passes the items already shown.
        List<TasksData> localList = new ArrayList<TasksData>();
        if (this.type == 2) {
            localTaskListPresenter.loadRecords(localList);
        } else {
            localTaskListPresenter.loadTasks(localList);
        }
    }

    @Override
    public void queryMore() {
        super.queryMore();
        TaskListPresenter localTaskListPresenter = this.presenter;
        List<TasksData> localList = this.adapter.getItems();
        if (this.type == 2) {
            localTaskListPresenter.loadRecords(localList);
        } else {
            localTaskListPresenter.loadTasks(localList);
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        if ((getActivity().getIntent().getExtras() != null) && (getActivity().getIntent().getExtras().containsKey("recharge"))) {
            // parseInt throws NumberFormatException if the extra is null or not a decimal integer
            // string.
            this.type = Integer.parseInt(getActivity().getIntent().getStringExtra("recharge"));
        }
        this.adapter = new TasksAdapter(getActivity());
        // The presenter and adapter must exist before onViewCreated triggers the first load.
        this.presenter = new TaskListPresenter(this);
        this.adapter.setItems(new ArrayList());
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        this.listView.setAdapter(this.adapter);
        // Starts the first load once the adapter is attached.
        manualRefresh(true);
    }
}
