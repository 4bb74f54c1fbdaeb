/*
 * Toggles the share panel. If visible, it hides it, re-enables scrolling and shows the expand
 * icon. Otherwise it disables scrolling, shows the panel and sets the collapse icon. Unlike the
 * cancel and dismiss listeners, it leaves the overlay alone.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

/**
 * 
 * 分享收缩
 *
 */
final class ShareToggleClickListener implements View.OnClickListener{
	final ShareActivity activity;

	ShareToggleClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.shareLayout.getVisibility() == View.VISIBLE) {
			activity.shareLayout.setVisibility(View.GONE);
			activity.scrollController.setScrollEnabled(true);
			activity.toggleIcon.setImageResource(R.drawable.btn_expand);
		} else {
			activity.scrollController.setScrollEnabled(false);
			activity.shareLayout.setVisibility(View.VISIBLE);
			activity.toggleIcon.setImageResource(R.drawable.btn_collapse);
		}
	}
}
