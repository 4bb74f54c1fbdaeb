/*
 * Handles the bind-weibo entry. Once user status is loaded, it logs an analytics event and opens
 * the binding screen; otherwise it may start a status reload instead.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.ModifyUserBindWeiboActivity;
import com.umeng.analytics.MobclickAgent;

final class BindWeiboClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	BindWeiboClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		if (fragment.statusLoaded) {
			// 数据核对成功
			MobclickAgent.onEvent(fragment.getActivity(), "personcenter_fragment_binditem_click", Anywhered.MCHANNEL);
			// 跳转到绑定微博页面
			Intent intent = new Intent(fragment.getActivity(), ModifyUserBindWeiboActivity.class); 
			// Request code 202 identifies this screen's result when it returns to the fragment's
			// onActivityResult.
			fragment.startActivityForResult(intent, 202);
		} else {
			// Reloads only when more than 100000 ms (100 s) have passed since lastRequestTime,
			// which only loadUserDetail sets. A click sooner does nothing.
			if (System.currentTimeMillis() - fragment.personData.lastRequestTime > 100000) {
				fragment.personData.loadUserStatus(fragment.loadCallback);
			}
		}
	}
}
