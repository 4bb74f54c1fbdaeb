/*
 * Shows call statistics in a refreshable list, with a scrolling text banner and a tips view.
 * onCreate builds the task starter, registers a refresh listener with the hosting
 * CallAndChatListActivity, and seeds the adapter with an empty list; onViewCreated binds the
 * adapter and starts the first load. refresh and queryMore both start the same task over the
 * adapter's current items. CallStatResultHandler2 writes each result back into adapter, emptyView
 * and scrollText, which is why those fields have package access. onDestroy unregisters the
 * listener and cancels the running task.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.CallAndChatListActivity;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.ItemClickCallback;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.CallRecordAdapter;
import com.cybero.sns.android.anywhered.widget.VerticalScrollSimTextView;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;

/*
 * 通话和聊天列表
 */
public final class CallAndChatListFragment extends RefreshListFragment {
	/**
	 * The adapter's item list is passed to every task start and replaced by the result handler.
	 */
	CallRecordAdapter adapter;
	VerticalScrollSimTextView scrollText;
	TextView emptyView;
	private CallStatTaskStarter manager;
	private ItemClickCallback chatListener;

	/**
	 * Shared by refresh and queryMore, so results from either path are handled the same way.
	 */
	private TaskCallback resultHandler = new CallStatResultHandler2(this);

	@Override
	public void refresh() {
		super.refresh();
		// The task gets the current item list; queryMore passes the same arguments, so the two
		// paths differ only in what the superclass does.
		manager.startTask(getActivity(), adapter.getItems(), this.resultHandler);
	}

	@Override
	public void queryMore() {
		super.queryMore();
		manager.startTask(getActivity(), adapter.getItems(), resultHandler);

	}

	@Override
	protected void finish() {
		super.finish();
		scrollText.stopScroll();
	}

	@Override
	public void onListItemClick(AdapterView<?> l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Indexes the adapter's list directly with the clicked position; a null entry opens
		// nothing.
		final CallStatData data = adapter.getItems().get(position);
		if (data != null) {
			final Intent intent = new Intent(this.getActivity(),
					FriendAndStrangerInfoActivity.class);
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", data.getUserId());
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", data.getPhoto());
			// A partial UserData is built from the call record alone, with VIP forced to false,
			// and passed as a parcel next to the id and photo extras.
			final UserData userData = new UserData();
			userData.setId(data.getUserId());
			userData.setPhoto(data.getPhoto());
			userData.setVip(false);
			userData.setSex(data.getSex());
			userData.setName(data.getName());
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", userData);
			startActivity(intent);
		}
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.callandchat_list_activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 1:
			adapter.getItems();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created first because refresh and onDestroy both dereference manager.
		manager = new CallStatTaskStarter(this);
		// The cast below assumes the host activity is a CallAndChatListActivity; any other host
		// throws ClassCastException.
		chatListener = new CallStatRefreshListener(this);
		((CallAndChatListActivity) getActivity())
				.addListener(this.chatListener);
		CallStatusViewUpdater updater = new CallStatusViewUpdater(this);
		adapter = new CallRecordAdapter(getActivity(),updater);
		// Starts with an empty list so getItems is non-null when the first refresh hands it to the
		// task.
		adapter.setItems(new ArrayList<CallStatData>());
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setAdapter(adapter);
		scrollText = (VerticalScrollSimTextView) view
				.findViewById(R.id.my_scroll_text);
		emptyView = (TextView) view.findViewById(R.id.tips);
		// Stays hidden until the result handler decides from the first record whether to show it.
		emptyView.setVisibility(View.GONE);
		// Starts the first load only after the list view has its adapter.
		manualRefresh(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// chatListener is set to null after removal, so a repeated onDestroy does not remove it
		// again.
		if (chatListener != null) {
			((CallAndChatListActivity) getActivity())
					.removeListener(this.chatListener);
			this.chatListener = null;
		}
		// Cancels the task the starter last launched, if there is one.
		CommonUtil.cancelRunningTask(manager.task);
	}
}
