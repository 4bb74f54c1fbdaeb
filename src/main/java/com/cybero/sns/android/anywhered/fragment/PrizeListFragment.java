/*
 * Lists the prizes that points can be exchanged for. A refresh starts a PrizeListTask through the
 * shared PrizeListState, and PrizeListCallback fills the adapter with the result. Tapping a row
 * opens the prize detail screen with that PrizeData. Query-more is turned off, so only full
 * refreshes load data.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.ScoreGiftDetailActivity;
import com.cybero.sns.android.anywhered.tasks.PrizeListTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.PrizeAdapter;
import com.ixvodex.hissian.result.PrizeData;

import java.io.Serializable;
import java.util.ArrayList;

public final class PrizeListFragment extends RefreshListFragment {
    PrizeAdapter adapter;
    private PrizeListState state;
    /**
     * Reached through state.fragment when each task is created.
     */
    private TaskCallback loadCallback = new PrizeListCallback(this);

    public void refresh() {
        super.refresh();
        PrizeListState localPrizeListState = this.state;
        // Each refresh starts from a new empty list.
        ArrayList<PrizeData> arrayList = new ArrayList<PrizeData>();
        // The task starts only if CommonUtil.cancelRunningTask returns true for the previous one.
        if (CommonUtil.cancelRunningTask(localPrizeListState.loadTask)) {
            localPrizeListState.fragment.getActivity();
            localPrizeListState.loadTask = new PrizeListTask(arrayList, localPrizeListState.fragment.loadCallback);
            localPrizeListState.loadTask.executeParallel(new Void[0]);
        }
    }

    @Override
    public void onListItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        super.onListItemClick(paramAdapterView, paramView, paramInt, paramLong);
        Intent localIntent = new Intent(getActivity(), ScoreGiftDetailActivity.class);
        // Uses the same SCOREDETAIL key that ScoreDetailFragment reads; the row position is used
        // directly as the item index.
        localIntent.putExtra("SCOREDETAIL", (Serializable) this.adapter.getItems().get(paramInt));
        startActivity(localIntent);
    }

    @Override
    public void queryMore() {
        // Loads nothing beyond the base behaviour; query-more is disabled in onViewCreated.
        super.queryMore();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.state = new PrizeListState(this);
        this.adapter = new PrizeAdapter(getActivity());
        // Starting with an empty list keeps the adapter usable before the first load returns.
        this.adapter.setItems(new ArrayList());
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        this.listView.setAdapter(this.adapter);
        this.listView.setSelector(R.drawable.transparent_color_drawable);
        this.listView.setDividerHeight(0);
        // Starts the first load; after it, refresh stays enabled and query-more is disabled.
        manualRefresh(true);
        setEnableRefresh(true);
        setEnableQueryMore(false);
    }
}
