/*
 * Logs an analytics click event under the Anywhered.MCHANNEL channel and opens CharmsInfoActivity
 * with no extras, without checking any loaded state first.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.CharmsInfoActivity;
import com.umeng.analytics.MobclickAgent;

final class CharmsClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	CharmsClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View arg0) {
		// The event id is the same one the like-me and gift entries log.
		MobclickAgent.onEvent(fragment.getActivity(), "personcenter_fragment_likemeitem_click", Anywhered.MCHANNEL);
		Intent intent = new Intent(fragment.getActivity(), CharmsInfoActivity.class);
		fragment.startActivity(intent);
	}
}
