/*
 * Receives the results of the comment tasks by task id and updates the fragment's list, adapter,
 * input state and activity data. Id 67 appends a loaded page, 68 handles a posted comment and 69
 * handles a deletion. After a post or deletion the changed comment count is broadcast locally with
 * the activity data.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.ActivityState;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.CommentListActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CommentData;
import com.ixvodex.hissian.result.Pair;

import java.util.Collection;
import java.util.List;

final class CommentTaskListener extends TaskCallback {

	final CommentFragment fragment;

	@Override
	public final void onResult(int taskId, Object result, Exception e) {
		// Page result: items are appended to the shared list, and a missing result ends loading,
		// with more allowed only if something was loaded before.
		if (taskId == 67) {
			final Pair pair = (Pair) result;
			if (pair != null) {
				if (pair.second != null) {
					fragment.commentLoader.comments.addAll((Collection) pair.second);
					fragment.adapter.setItems(fragment.commentLoader.comments);
					// A full page of 20 or more means another page may exist.
					fragment.onLoadComplete(((List) pair.second).size() >= 20);
				} else {
					fragment.onLoadFailed(e);
				}
			} else {
				fragment.onLoadComplete(fragment.commentLoader.comments.size() > 0);
			}
		} else if (taskId == 68) {
			FragmentActivity act=fragment.getActivity();
			if(act instanceof CommentListActivity){
			((CommentListActivity) act).setRightTitleButtonEnabled(true);
			}
			BaseData pair = (BaseData) result;
			if (pair != null && "success".equals(pair.getResult())) {
				Anywhered.IncreaseLocalCacheImageIndex(fragment.getMyApplication());
				CommentData comment = new CommentData();
				comment.setCommId(pair.getId());
				// When the server returns no photo url, the local path of the image just sent is
				// shown instead.
				if (TextUtils.isEmpty(pair.getPhoto())) {
					comment.setPicture(fragment.pendingImagePath);
				} else {
					comment.setPicture(pair.getPhoto());
				}
				// The new comment is built locally from the input text and the current user and
				// put at the top, so no reload is needed; the input and reply state are reset
				// after it is read.
				comment.setContent(fragment.commentInput.getText().toString());
				comment.setTimetag("刚刚");
				comment.setPhoto(fragment.currentUser.getPhoto());
				comment.setId(fragment.currentUser.getId());
				comment.setName(fragment.currentUser.getName());
				comment.setToUserId(fragment.replyTo.getId());
				comment.setToUserName(fragment.replyTo.getName());
				fragment.commentLoader.comments.add(0, comment);
				fragment.adapter.setItems(fragment.commentLoader.comments);
				fragment.getListView().setSelection(0);
				fragment.pendingImagePath = null;
				fragment.photoButton.setImageResource(R.drawable.comment_add_photo);
				fragment.replyTo.setId(null);
				fragment.replyTo.setName(null);
				fragment.commentInput.setHint("添加评论");
				fragment.commentInput.setText("");
				// A missing count counts as 0, so the first comment sets it to 1.
				Integer commentCount = 0;
				if (fragment.activityData.getCommCount() != null) {
					commentCount = fragment.activityData.getCommCount();
				}
				fragment.activityData.setCommCount(commentCount+1);
				ActivityState changedActivity = new ActivityState();
				changedActivity.setSequence(3);
				changedActivity.setActivity(fragment.activityData);
				Intent intent = new Intent("com.cybero.sns.android.anywhere.bean.ActivityAction");
				intent.putExtra("INTENT_ACTIVITY_NAME", changedActivity);
				fragment.broadcastManager.sendBroadcast(intent);
			} else if(pair != null && pair.getDesc() != null){
				Toast.makeText(fragment.getActivity(),
						pair.getDesc(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(fragment.getActivity(),
						"网络不给力,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		} else if (taskId == 69) {
			BaseData pair = (BaseData) result;
			if (pair != null && "success".equals(pair.getResult())) {
				for (int i = 0; i < fragment.commentLoader.comments.size(); i++) {
					if (fragment.commentLoader.comments.get(i).getCommId().equals(fragment.selectedComment.getCommId())) {
						fragment.commentLoader.comments.remove(i);
						fragment.adapter.setItems(fragment.commentLoader.comments);
						Integer commentCount = 0;
						if (fragment.activityData.getCommCount() != null) {
							commentCount = fragment.activityData.getCommCount();
						}
						fragment.activityData.setCommCount(commentCount-1);
						ActivityState changedActivity = new ActivityState();
						changedActivity.setSequence(3);
						changedActivity
								.setActivity(fragment.activityData);
						Intent intent = new Intent("com.cybero.sns.android.anywhere.bean.ActivityAction");
						intent.putExtra("INTENT_ACTIVITY_NAME", changedActivity);
						fragment.broadcastManager.sendBroadcast(intent);
						return;
					}
				}
			}
		}
	}

	CommentTaskListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

}
