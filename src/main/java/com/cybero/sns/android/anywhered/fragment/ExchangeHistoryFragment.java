/*
 * Shows the user's gift exchange orders in a refreshable list. Loads go through
 * ExchangeHistoryLoader and end in ExchangeHistoryCallback, which fills the adapter or reveals a
 * footer message. ExchangeResultReceiver listens on a local broadcast and marks orders as
 * cancelled in place. Tapping a row opens the order detail screen with that order. The adapter,
 * loader and receiver registration are set up in onCreate, before onViewCreated starts the first
 * load.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.ScoreGiftExchangeDetailActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.ExchangeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public final class ExchangeHistoryFragment extends RefreshListFragment {
    ExchangeAdapter adapter;
    TextView emptyView;
    /**
     * Shared with the loader, which passes it to each history task, so every load reports to the
     * same callback.
     */
    TaskCallback loadCallback = new ExchangeHistoryCallback(this);
    private ExchangeHistoryLoader loader;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts only while
     * the fragment exists.
     */
    private BroadcastReceiver receiver = new ExchangeResultReceiver(this);
    private LocalBroadcastManager broadcastManager;

    @Override
    public void refresh() {
        super.refresh();
        // A refresh starts over from an empty list, while queryMore hands over the items already
        // shown.
        this.loader.loadOrders(new ArrayList());
    }

    @Override
    public void onListItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        super.onListItemClick(paramAdapterView, paramView, paramInt, paramLong);
        Intent localIntent = new Intent(getActivity(), ScoreGiftExchangeDetailActivity.class);
        // The click position is used directly as the index into the adapter's items.
        localIntent.putExtra("ORDERDETAIL", (Serializable) this.adapter.getItems().get(paramInt));
        startActivity(localIntent);
    }

    @Override
    public void queryMore() {
        super.queryMore();
        this.loader.loadOrders(this.adapter.getItems());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new ExchangeAdapter(getActivity());
        this.adapter.setItems(new ArrayList());
        this.loader = new ExchangeHistoryLoader(this);
        this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // This action string must match the one OrderDetailCallback broadcasts after a successful
        // cancel; otherwise cancelled orders are not marked.
        this.broadcastManager.registerReceiver(this.receiver, new IntentFilter("GIFTEXCNANGEHISTORY"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.broadcastManager.unregisterReceiver(this.receiver);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        this.listView.setAdapter(this.adapter);
        this.listView.setSelector(R.drawable.transparent_color_drawable);
        this.listView.setDividerHeight(0);
        // The empty message is a list footer rather than a replacement for the list. It starts
        // hidden, and only the load callback toggles it.
        this.emptyView = new TextView(getActivity());
        this.emptyView.setText("暂时没有兑换记录，努力赚积分换取丰厚的礼品吧！积分还可以直接充值喔");
        this.emptyView.setTextSize(14.0F);
        this.emptyView.setTextColor(getResources().getColorStateList(R.color.default_text_gray));
        // Padding is 10dp on the left, top and right, and none at the bottom.
        this.emptyView.setPadding(CommonUtil.dpToPx(getActivity(), 10.0F), CommonUtil.dpToPx(getActivity(), 10.0F), CommonUtil.dpToPx(getActivity(), 10.0F), 0);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and as tall as the text.
        ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -2);
        this.emptyView.setLayoutParams(localLayoutParams);
        this.emptyView.setVisibility(View.GONE);
        addFooter(this.emptyView);
        this.listView.setFooterDividersEnabled(false);
        // Starts the first load once the adapter and footer are attached.
        manualRefresh(true);
    }
}
