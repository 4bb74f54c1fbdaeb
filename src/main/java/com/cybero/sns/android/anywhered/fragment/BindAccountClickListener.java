/*
 * Click handler for the owning bind-account fragment: when its checkEnabled flag is set it shows
 * the check result for the fragment's pending step, otherwise it shows a toast saying only one
 * verification code may be sent every 30 seconds.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.Toast;

final class BindAccountClickListener implements View.OnClickListener {

	final BindAccountFragment2 owner;

	BindAccountClickListener(BindAccountFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (owner.checkEnabled) {
			owner.showCheckResult(owner.pendingStep);
		} else {
			Toast.makeText(owner.getActivity(), "30秒内只能发一次验证码哦~", Toast.LENGTH_SHORT).show();
		}
	}
}
