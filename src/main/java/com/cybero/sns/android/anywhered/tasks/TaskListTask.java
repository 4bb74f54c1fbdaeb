/*
 * Loads tasks from the points API and appends them to the caller's list, which then goes to the
 * callback whether or not anything was added. fetchTasks sends the list size as the offset, so
 * repeated calls with the same list fetch later pages. Any exception is stored in error for
 * onPostExecute. Items are merged only when the response carries a "success" result.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.TaskData;

import java.util.List;

public final class TaskListTask extends BaseTask {

	public String tag = "GetUserPointsTaskTask";
	private boolean debug = AppConfig.debug;

	private TaskCallback listener;
	private List<TaskData> tasks;
	private Exception error;

	public TaskListTask(List<TaskData> tasks, TaskCallback listener) {
		this.listener = listener;
		this.tasks = tasks;
	}

	private Pair<BaseData, List<TaskData>> fetchTasks() {
		if (debug) {
			Log.d(tag, "doInBackground()");
		}

		try {
			final BaseParam param = new BaseParam();

			// paging parameters are only sent once some tasks are loaded
			if (null != tasks && tasks.size() > 0) {
				// With 20 tasks held, the request asks for 20 more starting at index 20.
				param.setFirst(tasks.size());
				param.setLimit(20);
			}

			return AnywhereClient.getInstance().getPointsApi().getTasks(param);
		} catch (Exception e) {
			error = e;
		}

		return null;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchTasks();
	}

	@Override
	protected final void onCancelled() {

	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(final Object result) {
		Pair<BaseData, List<TaskData>> tasksResult = (Pair<BaseData, List<TaskData>>) result;

		if (debug) {
			Log.d(tag, "onPostExecute()");
		}

		if (null != listener) {
			try {
				if (null != tasksResult 
						&& null != tasksResult.first
						&& "success".equals(tasksResult.first.getResult())) {
					if (null != tasksResult.second && tasksResult.second.size() > 0) {
						tasks.addAll(tasksResult.second);
					}
				}
				// The callback gets the same list object passed to the constructor, now including
				// any new page, plus the error if the request threw.
				listener.onResult(93, tasks,
						error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		if (debug) {
			Log.d(tag, "onPreExecute()");
		}
	}
}
