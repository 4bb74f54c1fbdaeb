/*
 * Handles a two-button dialog on an OtherPersonCenterFragment: the first button does nothing here,
 * and the second opens MemberShipActivity.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class DialogButtonListener implements ButtonCallback {

	final OtherPersonCenterFragment owner;

	DialogButtonListener(OtherPersonCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onButton1Clicked() {
	}

	@Override
	public final void onButton2Clicked() {
		Intent it1 = new Intent(owner.getActivity(), MemberShipActivity.class);
		// The membership screen gets the viewed user's id and an origin of 5.
		it1.putExtra("orderFromUser", owner.personState.userData.getId());
		it1.putExtra("orderOrigin", 5);
		owner.startActivity(it1);
	}
}
