/*
 * Closes the share panel when cancel is tapped: it re-enables scrolling, hides the share layout
 * and the overlay, and resets the toggle icon to the expand image.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

/**
 * 
 * 点击取消分享
 *
 */
final class ShareCancelClickListener implements View.OnClickListener{
	final ShareActivity activity;

	ShareCancelClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 此处取消
		activity.scrollController.setScrollEnabled(true);
		activity.shareLayout.setVisibility(View.GONE);
		activity.overlay.setVisibility(View.GONE);
		activity.toggleIcon.setImageResource(R.drawable.btn_expand);
	}
}
