/*
 * Logs a share-item analytics event and opens MyCenterTabActivity with the fragment's current user
 * attached.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.MyCenterTabActivity;
import com.umeng.analytics.MobclickAgent;

final class ShareItemClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	ShareItemClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	

	// 点击分享头像 
	@Override
	public final void onClick(View arg0) {
		MobclickAgent.onEvent(fragment.getActivity(), "personcenter_fragment_shareitem_click", Anywhered.MCHANNEL);
		// 跳转到分享Activity
		Intent intent = new Intent(fragment.getActivity(), MyCenterTabActivity.class); 
		// The extra is personData.user, so personData must already exist when the share row is
		// clicked.
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", fragment.personData.user);
		fragment.startActivity(intent);
	}

}
