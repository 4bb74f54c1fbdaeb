/*
 * Opens the personal info list when the avatar, header, avatar mask or signature view is clicked.
 * It also tells the list which data still needs loading.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.PersonListActivity;
import com.umeng.analytics.MobclickAgent;

final class PersonPhotoClickListener implements View.OnClickListener {
	final PersonCenterFragment fragment;
	
	PersonPhotoClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
    	// Clicks from any other view this listener is set on are ignored.
    	if (v == fragment.avatarView ||
    			v == fragment.headerLayout ||
    			v == fragment.avatarMaskView ||
    			v == fragment.signView) {
    		// 个人信息/头像被点击事件
    		MobclickAgent.onEvent(fragment.getActivity(), "personcenter_fragment_photo_click", Anywhered.MCHANNEL);
    		Intent intent = new Intent(fragment.getActivity(), PersonListActivity.class);
    		// The flags are inverted: true means the fragment has not loaded user data (or status
    		// data, for the second extra), so the list screen is told it needs a refresh.
    		intent.putExtra("com.qualera.peiban.PersonCenterListFragment.EXTRA_NEED_REFRESH", !fragment.userLoaded);
    		intent.putExtra("com.qualera.peiban.PersonCenterListFragment.EXTRA_NEED_REFRESH2", !fragment.statusLoaded);
    		// Request code 203 marks this screen's result when it returns to the fragment.
    		fragment.startActivityForResult(intent, 203);
    	}
    }
}
