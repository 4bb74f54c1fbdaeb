/*
 * Acts on the phone-binding screen's single button according to the cached phoneState. -1 opens
 * BindPhoneAndEmailActivity with ISPHONE set to 1, and 0 starts the points claim. 1 needs no
 * branch, because that state already closes the screen in onResume.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;

final class PhoneBindClickListener implements View.OnClickListener {

	final PhoneBindScoreFragment owner;

	PhoneBindClickListener(PhoneBindScoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.phoneState == -1) {
			Intent intent = new Intent(owner.getActivity(), BindPhoneAndEmailActivity.class);
			intent.putExtra("ISPHONE", 1);
			owner.startActivity(intent);
		} else if (owner.phoneState == 0) {
			owner.taskHolder.verifyPhone();
		}

	}

}
