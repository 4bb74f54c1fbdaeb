/*
 * Logs an analytics event and opens UserGiftListActivity with gift type 0 and the user id read
 * from the preference cache.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.UserGiftListActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.umeng.analytics.MobclickAgent;

final class UserGiftClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	UserGiftClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View arg0) {
		MobclickAgent.onEvent(fragment.getActivity(), "personcenter_fragment_likemeitem_click", Anywhered.MCHANNEL);
		Intent intent = new Intent(fragment.getActivity(), UserGiftListActivity.class);
		intent.putExtra("INTENT_USER_GIFT_TYPE", 0);
		// The id comes from the preference cache through mAnywhered rather than from personData,
		// so it does not depend on personData being loaded.
		intent.putExtra("INTENT_USER_GIFT_USERID", PreferenceCacheHelper.getUserId(fragment.mAnywhered));
		fragment.startActivity(intent);
	}
}
