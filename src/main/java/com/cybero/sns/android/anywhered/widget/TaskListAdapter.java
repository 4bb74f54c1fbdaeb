/*
 * Shows the task list and starts the two actions offered from it: a check-in and claiming a task's
 * points. getView sets each row's icon, points and action button. The button's tag, "checkin" or
 * the task id as text, is read by TaskClickListener, which then calls loadTaskList or claimTask.
 * Both start an async task with the shared TaskLoaderCallback. That callback later removes the
 * finished task from the items, adds its points to the cached total and refreshes the list.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.CheckinTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.TaskPointsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.TaskData;

/**
 * 任务列表适配器
 */
public final class TaskListAdapter extends BaseListAdapter<TaskData> {
	private LayoutInflater inflater;
	public Context context;

	/**
	 * 签到任务
	 */
	public CheckinTask taskListLoader;
	/**
	 * 领取积分任务数据加载器
	 */
	public TaskPointsTask claimLoader;

	/**
	 * 正在领取积分的任务ID
	 */
	public int claimingTaskId;

	/**
	 * One callback is shared by both loaders; it reads items and claimingTaskId back from this
	 * adapter.
	 */
	TaskCallback loaderCallback = new TaskLoaderCallback(this);

	public TaskListAdapter(Activity context) {
		super(context);

		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * 领取积分
	 * 
	 * @param taskId
	 *            任务ID
	 */
	public final void claimTask(int taskId) {
		// A new claim starts only when CommonUtil.cancelRunningTask returns true for the current
		// loader; otherwise the call does nothing and claimingTaskId keeps its old value.
		if (CommonUtil.cancelRunningTask(claimLoader)) {
			claimLoader = new TaskPointsTask(context, taskId, loaderCallback);

			claimLoader.executeParallel(new Void[0]);

			// TaskLoaderCallback matches on this id to choose which task to remove and credit, so
			// each new claim replaces the one tracked before.
			claimingTaskId = taskId;
		}
	}

	/**
	 * 签到
	 */
	public final void loadTaskList() {
		// Just like claimTask, a new CheckinTask is started only when cancelRunningTask returns
		// true for the previous one.
		if (CommonUtil.cancelRunningTask(taskListLoader)) {
			taskListLoader = new CheckinTask(context, loaderCallback);

			taskListLoader.executeParallel(new Void[0]);
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;

		if (convertView == null) {
			holder = new TaskViewHolder();
			convertView = inflater.inflate(R.layout.task_item, null);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.task_container);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.task_item_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.task_name);
			holder.pointsView = (TextView) convertView
					.findViewById(R.id.task_points);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.task_item_claim_button);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.task_status_icon);

			convertView.setTag(holder);
		} else
			holder = (TaskViewHolder) convertView.getTag();

		TaskData task = getItem(position);

		if (task != null) {
			if (task.getName() != null) {
				holder.nameView.setText(task.getName());
			} else
				holder.nameView.setText("");

			// The empty-string concatenation passes text to setText; a bare number would be looked
			// up as a string resource id.
			holder.pointsView.setText(task.getPoints() + "");

			// icon图形的变更
			if (task.getId() == 10) {
				// Only ids 10, 30, 40 and 60 set an icon here; other ids keep whatever image the
				// inflated or recycled view already has.
				holder.icon.setImageResource(R.drawable.tlist_pic1);
			} else if (task.getId() == 20) {

			} else if (task.getId() == 30) {
				holder.icon.setImageResource(R.drawable.tlist_pic3);
			} else if (task.getId() == 40) {
				holder.icon.setImageResource(R.drawable.tlist_pic4);
			} else if (task.getId() == 50) {

			} else if (task.getId() == 60) {
				holder.icon.setImageResource(R.drawable.task_icon_60);
			}
			// The tag is cleared first, so a recycled button never carries another task's tag;
			// TaskClickListener ignores a click with a null tag.
			holder.actionButton.setTag(null);

			// Status -1 shows the sign-in button only for task 10. Status 0 shows a claim button
			// tagged with the id, such as "30". Any other status hides the button.
			if (task.getStatus() == -1) {
				if (task.getId() == 10) {
					holder.actionButton.setVisibility(View.VISIBLE);
					holder.actionButton.setText("签到");
					holder.actionButton.setTag("checkin");
				} else {
					holder.actionButton.setVisibility(View.GONE);
				}
			} else if (task.getStatus() == 0) {
				holder.actionButton.setText("领取");
				holder.actionButton.setTag(task.getId() + "");
				holder.actionButton.setVisibility(View.VISIBLE);
			} else {
				holder.actionButton.setVisibility(View.GONE);
			}

			// The first row gets the top-styled background selector, and every other row gets the
			// regular one.
			if (position == 0)
				holder.container
						.setBackgroundResource(R.drawable.customer_list_top_selector);
			else
				holder.container
						.setBackgroundResource(R.drawable.customer_list_temp_selector);

			holder.actionButton.setOnClickListener(new TaskClickListener(this));
		}

		return convertView;
	}
}
