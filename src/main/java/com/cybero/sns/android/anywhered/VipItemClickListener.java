/*
 * Avatar click handler that VipUserAdapter creates for each bound row. It passes its VipUserData
 * to the adapter's listener and does nothing when that listener is null.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.ixvodex.hissian.result.VipUserData;

/**
 * 
 * 推荐的主播VIP的头像点击处理
 *
 */
final class VipItemClickListener implements View.OnClickListener {
	final VipUserAdapter adapter;
	private final VipUserData item;
	VipItemClickListener(VipUserAdapter adapter, VipUserData item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		// The listener is read at click time, so a later change on the adapter takes effect for
		// existing rows.
		if (adapter.listener != null) {
			adapter.listener.onVipUserSelected(item);
		}
	}
}
