/*
 * Flips whether the post should also go to Sina when the Sina toggle is tapped. The choice is
 * mirrored in the toggle's selected state.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class ToggleFirstClickListener implements View.OnClickListener {
	final ShareFragment fragment;

	ToggleFirstClickListener(ShareFragment paramShareFragment) {
		this.fragment = paramShareFragment;
	}

	@Override
	public final void onClick(View paramView) {
		this.fragment.shareToSina = !this.fragment.shareToSina;
		this.fragment.sinaToggle.setSelected(this.fragment.shareToSina);
	}
}
