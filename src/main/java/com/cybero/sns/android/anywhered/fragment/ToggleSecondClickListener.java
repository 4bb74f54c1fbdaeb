/*
 * Flips the Tencent sharing choice when its toggle is tapped and mirrors it in the selected state.
 * refreshBindState re-applies this value when the toggle becomes visible.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class ToggleSecondClickListener implements View.OnClickListener {
	final ShareFragment fragment;

	ToggleSecondClickListener(ShareFragment paramShareFragment) {
		this.fragment = paramShareFragment;
	}

	@Override
	public final void onClick(View paramView) {
		this.fragment.shareToTencent = !this.fragment.shareToTencent;
		this.fragment.tencentToggle.setSelected(this.fragment.shareToTencent);
	}
}
