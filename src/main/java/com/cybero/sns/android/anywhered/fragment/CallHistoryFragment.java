/*
 * Loads call detail records page by page and shows them through CallDetailAdapter. refresh sets
 * firstLoad so the next result replaces calls; queryMore clears it so the next result is appended.
 * Both go through startLoadTask, which allows only one CallDetailsTask at a time.
 * CallHistoryResultHandler reads and writes firstLoad, calls, adapter and app directly. On
 * destroy, at most the first 20 records are saved to the app cache under "call_and_chat_history",
 * and the handler reads that list back when a load returns no result.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.CallDetailsTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.widget.CallDetailAdapter;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.CallDetailData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 电话记录
 * 
 */
public final class CallHistoryFragment extends RefreshListFragment {
	public static final String TAG = UserInfoFragment.class.getSimpleName();
	Anywhered app;
	CallDetailAdapter adapter;
	private CallDetailsTask loadTask;
	private boolean debugEnabled = AppConfig.debug;
	/**
	 * Shared with the adapter and the task; the result handler may replace this reference with a
	 * different list.
	 */
	List<CallDetailData> calls = new ArrayList<CallDetailData>();
	private BaseParam baseParam = new BaseParam();
	/**
	 * true means the next result replaces calls; false means it is appended.
	 */
	boolean firstLoad = true;
	private TaskCallback resultHandler = new CallHistoryResultHandler(this);

	@Override
	public void refresh() {
		super.refresh();
		firstLoad = true;
		this.startLoadTask();
	}

	@Override
	public void queryMore() {
		super.queryMore();
		if (calls != null) {
			firstLoad = false;
			this.startLoadTask();
		} else {
			onLoadComplete(false);
			Toast.makeText(getActivity(), "电话记录为空", Toast.LENGTH_SHORT).show();
		}

	}

	private void startLoadTask() {
		if (debugEnabled) {
			Log.d(TAG, "startPhotoalbumsTask");
		}
		boolean canStartTask = true;
		final BaseTask task = loadTask;

		// An unfinished task is cancelled first; if that fails, the new request is refused with a
		// toast so two loads never run at once.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			if (debugEnabled) {
				Log.d(TAG, "request already running attempting to cancel: ");
			}
			// Either a successful cancel or an already-cancelled state counts as free to start.
			canStartTask = task.cancel(true) || task.isCancelled();
			if (!canStartTask) {
				if (debugEnabled) {
					Log.d(TAG, "Unable to cancel task.");
				}
			}
		}
		if (!canStartTask) {
			if (debugEnabled) {
				Log.d(TAG, "can not cancle mPhotoalbumsTask");
			}
			Toast.makeText(getActivity(), "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The task captures the current list and the firstLoad value as they are at this
			// moment.
			loadTask = new CallDetailsTask(getActivity(), calls, resultHandler,
					firstLoad, baseParam);
			loadTask.executeParallel(new Void[0]);
		}
	}

	@Override
	public void inflateLayout() {
		super.inflateLayout();
		addContentView(R.layout.call_chat_history_list);
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = getMyApplication();
		adapter = new CallDetailAdapter(getActivity());
		adapter.setItems(calls);
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setAdapter(adapter);
		// The first load goes through refresh, so firstLoad is true for it.
		refresh();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onDestroy() {
		super.onDestroy();
		List<CallDetailData> calls_temp = new ArrayList<CallDetailData>();
		if (calls != null) {
			// Only the first 20 records are cached: with 45 loaded, items 0 to 19 are saved; with
			// 20 or fewer, the list itself is saved.
			if (calls.size() > 20) {
				for (int i = 0; i < 20; i++) {
					calls_temp.add(calls.get(i));
				}
			} else {
				calls_temp = calls;
			}

			// calls_temp is an ArrayList when truncated, otherwise whatever list calls currently
			// holds.
			app.cacheSaveObject((Serializable) calls_temp,
					"call_and_chat_history");
		}

	}
}
