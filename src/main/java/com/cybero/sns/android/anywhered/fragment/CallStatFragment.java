/*
 * Shows a list of call statistics and refreshes it every 60 seconds while the fragment is in the
 * foreground. The constructor creates the RefreshRunnable and the CallStatResultHandler; onCreate
 * creates the task holder and an adapter with an empty list; onViewCreated attaches the adapter
 * and creates the Handler. onResume posts the runnable, and the runnable reposts itself after each
 * refresh; onPause removes pending posts and cancels the running task. refresh starts a
 * CallListTask whose result goes to the result handler, which fills the adapter and the marquee.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.CallListTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.CallStatAdapter;
import com.cybero.sns.android.anywhered.widget.VerticalScrollSimTextView;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;

public final class CallStatFragment extends RefreshListFragment {
	/**
	 * Set true in onCreate so that the first onResume refreshes at once instead of after a minute.
	 */
	private boolean firstResume = false;
	private CallStatTaskHolder taskHolder;
	VerticalScrollSimTextView marqueeView;

	private TaskCallback resultHandler;
	CallStatAdapter adapter;
	Handler handler;
	Runnable refreshTask;

	public CallStatFragment() {
		super();
		refreshTask = new RefreshRunnable(this);
		resultHandler = new CallStatResultHandler(this);
	}

	@Override
	public void refresh() {
		super.refresh();
		final CallStatTaskHolder holder = taskHolder;
		final FragmentActivity activity = getActivity();
		final ArrayList<CallStatData> statList = new ArrayList<CallStatData>();
		// A new task is created only when cancelRunningTask returns true; when it returns false,
		// this refresh starts nothing and the old task is kept.
		if (CommonUtil.cancelRunningTask(holder.task)) {
			holder.task = new CallListTask(
				activity,
				143,
				statList,
				resultHandler
			);
			holder.task.executeParallel(new Void[0]);
		}
	}

	@Override
	public void onListItemClick(AdapterView<?> l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The clicked row is looked up by position in the adapter's current list; a null entry
		// opens nothing.
		CallStatData csd = adapter.getItems().get(position);
		if (csd != null) {
			final Intent fiActivity = new Intent(getActivity(), FriendAndStrangerInfoActivity.class);
			fiActivity.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", csd.getUserId());
			fiActivity.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", csd.getPhoto());

			// The info screen gets a UserData built from the row's own fields alongside the id and
			// photo extras; vip is always false here.
			UserData fi = new UserData();
			fi.setId(csd.getUserId());
			fi.setPhoto(csd.getPhoto());
			fi.setVip(false);
			fi.setSex(csd.getSex());
			fi.setName(csd.getName());

			fiActivity.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", fi);
			startActivity(fiActivity);
		}
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.calllist);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		taskHolder = new CallStatTaskHolder(this);
		adapter = new CallStatAdapter(getActivity());
		adapter.setItems(new ArrayList<CallStatData>());
		firstResume  = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if ((handler != null) && (refreshTask != null)) {
			handler.removeCallbacks(refreshTask);
		}
		// Together with the removed callbacks, this stops both the pending next refresh and any
		// task still running, so nothing updates the list while paused.
		CommonUtil.cancelRunningTask(taskHolder.task);
	}

	@Override
	public void onResume() {
		super.onResume();
		// handler is created in onViewCreated, which comes before onResume in the normal
		// lifecycle.
		if ((handler != null) && (refreshTask != null)) {
			if (firstResume) {
				handler.post(refreshTask);
				firstResume = false;
			} else {
				// Later resumes wait a full minute. onPause already removed the pending post, so
				// this restarts the cycle without running two of them.
				handler.postDelayed(refreshTask, 60000L);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setAdapter(adapter);
		marqueeView = (VerticalScrollSimTextView) view.findViewById(R.id.textView);

		handler = new Handler();
	}

	@Override
	protected void finish() {
		super.finish();
		// marqueeView is set in onViewCreated, so this needs the view to have been created.
		marqueeView.stopScroll();
	}
}
