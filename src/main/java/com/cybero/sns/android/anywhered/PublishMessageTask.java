/*
 * Background request that publishes a new post, a comment or a forward, picked by the activity's
 * responseType, and hands the result back to the activity. onPreExecute reads the text box and
 * shows the progress dialog on the UI thread; requestData then builds a ShareParam or CommentParam
 * and calls the share API, storing any exception in error. onPostExecute closes the dialog, toasts
 * on success, and routes data and error to the result handler matching the same responseType
 * branch.
 */
package com.cybero.sns.android.anywhered;

import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.ixvodex.hissian.params.CommentParam;
import com.ixvodex.hissian.params.ShareParam;
import com.ixvodex.hissian.result.BaseData;

final class PublishMessageTask extends BaseTask {
	private Exception error;
	final PublishMessageActivity activity;
	private PublishMessageActivity context;
	private String content;
	/**
	 * Share id being commented on; only the three-argument constructor sets it, otherwise it stays
	 * 0.
	 */
	private int shareId;

	public PublishMessageTask(final PublishMessageActivity activity, final PublishMessageActivity context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	public PublishMessageTask(final PublishMessageActivity activity, final PublishMessageActivity context, int shareId) {
		super();
		this.activity = activity;
		this.shareId = shareId;
		this.context = context;
	}

	/**
	 * 请求网络数据 评论，转发
	 * 
	 * @return BaseData
	 */
	private BaseData requestData() {
		BaseData result = null;
		try {
			ShareParam shareParam = new ShareParam();
			// A null responseType means a fresh post, "INTENT_ACTION_RESPONSE" a comment and
			// "forwarding" a repost; any other value makes no request and leaves result null.
			if (context.responseType != null) {
				if (activity.responseType.equals("INTENT_ACTION_RESPONSE")) {
					CommentParam para = new CommentParam();
					para.setShareId(shareId);
					para.setActType(activity.actionType);
					para.setContent(content);
					result = AnywhereClient.getInstance().getShareApi().addCommentV3(para, null);
				} else if (activity.responseType.equals("forwarding")) {
					// When the sync info has a first entry and its second entry is "1", the fourth
					// QQ weibo flag follows the app setting; otherwise it is sent as "0".
					if (activity.tenWeiboSyncInfo != null && activity.tenWeiboSyncInfo[0] != null && "1".equals(activity.tenWeiboSyncInfo[1])) {
						shareParam.setShareId(activity.forwardedId);
						shareParam.setContent(content);
						shareParam.setToSina(activity.app.getShareToSina());
						shareParam.setToTencent(activity.app.getShareToQzone());
						shareParam.setToQQWeibo(activity.app.getShareToQQweibo());
						shareParam.setToQQWeibo1(activity.app.getShareToQQweibo());
					} else {
						shareParam.setShareId(activity.forwardedId);
						shareParam.setContent(content);
						shareParam.setToSina(activity.app.getShareToSina());
						shareParam.setToTencent(activity.app.getShareToQzone());
						shareParam.setToQQWeibo(activity.app.getShareToQQweibo());
						shareParam.setToQQWeibo1("0");
					}
					result = AnywhereClient.getInstance().getShareApi().transmitAct(shareParam);
				}
			} else {
				shareParam.setContent(content);
				shareParam.setToSina(activity.app.getShareToSina());
				shareParam.setToTencent(activity.app.getShareToQzone());
				shareParam.setToQQWeibo(activity.app.getShareToQQweibo());
				// A fresh post carries only the content and the app's sharing flags, with no share
				// id.
				result = AnywhereClient.getInstance().getShareApi().addShareV3(shareParam, null);
			}
		} catch (Exception e) {
			if (PublishMessageActivity.debug) {
				Log.d("ActionMessageActivity", "Add comment Exception:", e);
			}
			// The exception is kept for onPostExecute, which passes it to the activity's result
			// handler together with the null result.
			error = e;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestData();
	}

	/**
	 * Runs instead of onPostExecute when the task is cancelled, for example through
	 * PublishCancelListener.
	 */
	@Override
	protected final void onCancelled() {
		Toast.makeText(context, "你取消了上一步操作！", Toast.LENGTH_LONG).show();
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseData data = null;
		data = (BaseData) result;
		if (PublishMessageActivity.debug) {
			Log.d("ActionMessageActivity", "AddCommnetTask: onPostExecute()");
		}
		context.dismissProgressDialog();
		// The toast appears only for a "success" result; the handlers below are called either way,
		// with data possibly null.
		if (data != null && "success".equals(data.getResult())) {
			Toast.makeText(context, "发布成功!", Toast.LENGTH_LONG).show();
		}
		if (context.responseType == null) {
			context.onShareResult(data, error);
		} else if (activity.responseType.equals("INTENT_ACTION_RESPONSE")) {
			context.onCommentResult(data, error);
		} else if (activity.responseType.equals("forwarding")) {
			// Forwarding also calls completeProgress before its result handler.
			context.completeProgress();
			context.onForwardResult(data, error);
		}
	}

	@Override
	protected final void onPreExecute() {
		// Content is read on the UI thread before the background work; an empty box (inputLength
		// 0, kept by PublishTextWatcher) sends null rather than an empty string.
		content = activity.inputLength == 0 ? null : context.contentInput.getText().toString();
		activity.showProgressDialog("正在发布…");
	}
}
