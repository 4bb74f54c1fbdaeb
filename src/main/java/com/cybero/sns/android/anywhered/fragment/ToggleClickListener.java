/*
 * On each click, flips the fragment's step between 1 and 0 and swaps the toggle icon to match.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final VerifyCodeFragment owner;

	ToggleClickListener(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		// Any value other than 1, including 0, moves to 1 with the closed icon; 1 moves to 0 with
		// the open icon.
		if (owner.step == 1) {
			owner.closeButton.setImageResource(R.drawable.toggle_open_icon);
			owner.step = 0;
		} else {
			owner.closeButton.setImageResource(R.drawable.toggle_close_icon);
			owner.step = 1;
		}
	}
}
