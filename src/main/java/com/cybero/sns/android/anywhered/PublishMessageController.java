/*
 * Decides whether and how to start a PublishMessageTask for PublishMessageActivity. It keeps at
 * most one running through cancelRunningTask. A plain post needs text, unless no sync to the QQ
 * microblog is requested; forwarding or other responses pass extraId to the task.
 */
package com.cybero.sns.android.anywhered;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.BaseTask;

/**
 * Starts the publish task for PublishMessageActivity
 */
public final class PublishMessageController {

	/**
	 * Message text; none of the shown methods read it.
	 */
	public String content;

	/**
	 * Id of the message being forwarded or answered; response publishing, other than forwarding,
	 * requires a value above 0.
	 */
	public int extraId;

	final PublishMessageActivity activity;

	/**
	 * The task started last; it is checked and cancelled before a new one starts.
	 */
	PublishMessageTask publishTask;

	private PublishMessageActivity context;

	public PublishMessageController(final PublishMessageActivity activity,
			PublishMessageActivity context) {
		this.activity = activity;
		this.context = context;

	}

	/**
	 * Returns true when there is no task, when the task has finished, or when the task can be
	 * cancelled or already is. Returns false only when a running task refuses to cancel.
	 */
	public final static boolean cancelRunningTask(final BaseTask task) {
		boolean canStart = true;
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			if (PublishMessageActivity.debug) {
				Log.d("ActionMessageActivity",
						"request already running attempting to cancel: ");
			}
			if (!task.cancel(true) && !task.isCancelled()) {
				if (PublishMessageActivity.debug) {
					Log.d("ActionMessageActivity", "Unable to cancel task.");
				}
				canStart = false;
			}
		}
		return canStart;
	}

	/**
	 * 后台发布消息
	 * */
	public final void startPublish() {

		if (PublishMessageActivity.debug) {
			Log.d("ActionMessageActivity", "startPublishMessageTask");
		}
		if (!cancelRunningTask(publishTask)) {
			if (PublishMessageActivity.debug) {
				Log.d("ActionMessageActivity",
						"can not cancle startUserPhotosTask");
			}
			Toast.makeText(context, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT)
					.show();
		} else {

			// A null responseType means a new post rather than a forward or a reply.
			if (context.responseType == null) {
				if (context.contentInput.getText().toString() != null
						&& !context.contentInput.getText().toString()
								.equals("")) {
					publishTask = new PublishMessageTask(this.activity, context);
					publishTask.executeParallel(new Void[0]);
				} else {
					// With empty text, publishing is blocked only when Tencent sync is switched on
					// (flag "1") and sharing to the QQ microblog is also "1", since that share
					// needs text.
					if ((this.activity.tencentSyncInfo != null
							&& this.activity.tencentSyncInfo[0] != null && "1"
							.equals(this.activity.tencentSyncInfo[1]))
							|| ((this.activity.tenWeiboSyncInfo != null && this.activity.tenWeiboSyncInfo[0] != null)
									&& "1".equals(this.activity.tenWeiboSyncInfo[1]))) {

						if (this.activity.app.getShareToQQweibo() != null
								&& this.activity.app.getShareToQQweibo()
										.equals("1")) {

							Toast.makeText(context, "向腾讯微博分享请加上文字",
									Toast.LENGTH_SHORT).show();
						} else {
							publishTask = new PublishMessageTask(this.activity,
									context);
							publishTask.executeParallel(new Void[0]);
						}

					} else {

						publishTask = new PublishMessageTask(this.activity,
								context);
						publishTask.executeParallel(new Void[0]);
					}
				}
			} else {
				// Forwarding is published even when extraId is 0 or less.
				if (this.activity.responseType.equals("forwarding")) {
					publishTask = new PublishMessageTask(this.activity,
							context, extraId);
					publishTask.executeParallel(new Void[0]);
				} else {
					// Other responses without a positive extraId are not published; they are only
					// logged in debug mode.
					if (extraId <= 0) {
						if (PublishMessageActivity.debug) {
							Log.d("ActionMessageActivity",
									"can not publish your message because there is no message or extraId=null");
						}
					} else {
						publishTask = new PublishMessageTask(this.activity,
								context, extraId);
						publishTask.executeParallel(new Void[0]);
					}
				}
			}

		}

	}
}
