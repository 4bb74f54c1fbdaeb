/*
 * Closes the share panel when the area outside it is tapped: it re-enables scrolling, hides the
 * share layout and overlay, and shows the expand icon.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

/**
 * 
 * 点击非分享区关闭
 *
 */
final class ShareDismissClickListener implements View.OnClickListener{
	final ShareActivity activity;

	ShareDismissClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scrollController.setScrollEnabled(true);
		activity.shareLayout.setVisibility(View.GONE);
		activity.overlay.setVisibility(View.GONE);
		activity.toggleIcon.setImageResource(R.drawable.btn_expand);
	}
}
