/*
 * Opens SettingActivty with startActivity rather than for a result, so the fragment gets nothing
 * back from the settings screen.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.SettingActivty;

final class SettingClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	SettingClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		// 跳转到设置页面
		Intent intent = new Intent(fragment.getActivity(), SettingActivty.class); 
		fragment.startActivity(intent);
	}
}
