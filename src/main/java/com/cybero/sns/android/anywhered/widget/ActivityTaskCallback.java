/*
 * Handles finished like and delete task results for ActivityAdapter, acting on the adapter's
 * selectedActivity as it stands when the result arrives. Success updates the share or announces
 * the change through a local broadcast; failure shows a toast with the server's description or a
 * fallback text.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.ActivityState;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;

import java.util.ArrayList;
import java.util.List;

final class ActivityTaskCallback extends TaskCallback {
	final ActivityAdapter owner;

	ActivityTaskCallback(ActivityAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int taskId, Object result,
			Exception error) {
		switch (taskId) {
		// On a successful like the share is marked liked, the signed-in user's name is appended to
		// its likers, creating the list if missing, and the count rises with null taken as 0, so
		// null becomes 1 and 4 becomes 5.
		case 5:
			BaseData likeResult = (BaseData) result;
			if (likeResult != null
					&& "success".equals(likeResult.getResult())) {
				if (owner.selectedActivity != null) {
					owner.selectedActivity.setiLiked(true);
					owner.notifyDataSetChanged();
					List<String> likeUsers = owner.selectedActivity.getLikeUser();
					if (likeUsers == null) {
						likeUsers = new ArrayList<String>();
						owner.selectedActivity.setLikeUser(likeUsers);
						owner.notifyDataSetChanged();
					}
					likeUsers.add(owner.currentUser.getName());
					owner.notifyDataSetChanged();
					Integer likeCount = owner.selectedActivity
							.getLikeCount();
					if (likeCount == null)
						likeCount = Integer.valueOf(0);
					owner.selectedActivity.setLikeCount(likeCount.intValue() + 1);
					owner.notifyDataSetChanged();
					// The like broadcast carries the updated share with sequence 3; the delete
					// broadcast below uses the same action and extra key with sequence 2.
					ActivityState likeState = new ActivityState();
					likeState.setSequence(3);
					likeState
							.setActivity(owner.selectedActivity);
					Intent likeIntent = new Intent(
							"com.cybero.sns.android.anywhere.bean.ActivityAction");
					likeIntent.putExtra("INTENT_ACTIVITY_NAME",
							likeState);
					owner.broadcastManager.sendBroadcast(likeIntent);
				}
			} else if ((likeResult != null)
					&& (likeResult.getDesc() != null))
				Toast.makeText(owner.activity, likeResult.getDesc(), Toast.LENGTH_SHORT)
						.show();
			else
				Toast.makeText(owner.activity, "添加失败", Toast.LENGTH_SHORT).show();
			break;
		case 66:
			// A successful delete does not touch the adapter's list; only the broadcast announces
			// it.
			BaseData deleteResult = (BaseData) result;
			if ((deleteResult != null) && ("success".equals(deleteResult.getResult()))) {
				ActivityState state = new ActivityState();
				state.setSequence(2);
				state.setActivity(owner.selectedActivity);
				Intent deleteIntent = new Intent("com.cybero.sns.android.anywhere.bean.ActivityAction");
				deleteIntent.putExtra("INTENT_ACTIVITY_NAME", state);
				owner.broadcastManager.sendBroadcast(deleteIntent);
			} else {
				String str = "删除失败，稍后重试！";
				if ((deleteResult != null) && (deleteResult.getDesc() != null))
					str = deleteResult.getDesc();
				Toast.makeText(owner.activity, str, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;	
		}
		
	}
}
