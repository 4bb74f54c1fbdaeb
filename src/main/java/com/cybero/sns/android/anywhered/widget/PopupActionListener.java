/*
 * Handles clicks on a share row's avatar, like and comment buttons and on the popup's forward and
 * delete buttons, each carrying the share in its tag. It branches on view id; every branch but the
 * avatar asks a user whose member level is 0 to log in or register instead of acting.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.CommentListActivity;
import com.cybero.sns.android.anywhered.PublishMessageActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.ShareListActivity;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.tasks.AddLikeTask;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.ixvodex.hissian.result.ActivityData;
import com.ixvodex.hissian.result.UserData;

final class PopupActionListener implements View.OnClickListener {
	final ActivityAdapter owner;

	PopupActionListener(ActivityAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The popup is dismissed on every click, row buttons included, and the tag becomes the
		// selected share; a null tag stops here.
		owner.popupWindow.dismiss();
		owner.selectedActivity = (ActivityData)view.getTag();
		if (owner.selectedActivity != null)
			switch (view.getId()) {
			case R.id.avatar:
				// Builds a UserData from the share's author fields to open that user's share list
				// with fragment flag 0.
				UserData user = new UserData();
        		user.setId(owner.selectedActivity.getUserId());
        		user.setName(owner.selectedActivity.getUserName());
        		user.setPhoto(owner.selectedActivity.getPhoto());
        		user.setSex(owner.selectedActivity.getSex());
        		user.setVip(owner.selectedActivity.isVip());
        		Intent userIntent = new Intent(owner.activity, ShareListActivity.class);
        	    userIntent.putExtra(BaseFragment.FRAGMENT_FLAG, 0);
        	    userIntent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
        	    owner.fragment.startActivity(userIntent);
				break;

			case R.id.like_button:
				if (owner.memberLevel == 0)
			          DialogUtils.openLoginOrRegister(owner.activity);
			        else
			          new AddLikeTask(owner.activity, owner.taskCallback, owner.selectedActivity.getId()).executeParallel(new Void[0]);
				break;
				
			case R.id.forward_button:
				if (owner.memberLevel == 0) {
					DialogUtils.openLoginOrRegister(owner.activity);
				} else {
					// Opens the publish screen in forwarding mode with the share's id and the
					// whole share.
					Intent forIntent = new Intent(owner.activity, PublishMessageActivity.class);
					forIntent.putExtra("INTENT_ACTION_RESPONSE", "forwarding");
					forIntent.putExtra("INTENT_ACTION_TYPE", "forwarding");
					forIntent.putExtra("forwardingShareId", owner.selectedActivity.getId());
					forIntent.putExtra("forwardingShareAll", owner.selectedActivity);
					owner.fragment.startActivity(forIntent);
				}
				break;
				
			case R.id.delete_button:
				if (owner.memberLevel == 0) {
					DialogUtils.openLoginOrRegister(owner.activity);
				} else {
					// This button opens the report dialog with the short value 3 and the share id;
					// it does not delete anything itself.
					DialogUtils.showReportDialog(owner.activity,
							Short.valueOf((short) 3),
							owner.selectedActivity.getId().intValue(),
							null);
				}
				break;
				
			case R.id.tv_comment:		
				if (owner.memberLevel == 0) {
					DialogUtils.openLoginOrRegister(owner.activity);
				} else {
					// Opens the comment list for the selected share.
					Intent intent = new Intent(owner.activity,
							CommentListActivity.class);
					intent.putExtra(
							"com.qualera.peiban.EXTRA_ACTIVITYDATA",
							owner.selectedActivity);
					owner.fragment.startActivity(intent);
				}
				break;

			default:
				break;
			}
	}
}
