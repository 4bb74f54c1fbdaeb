/*
 * Confirm-dialog callback: the first button sends relation action 3 for the viewed user through
 * personState.sendRequest, and the second does nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class RequestConfirmListener implements ButtonCallback {
	final OtherPersonCenterFragment fragment;

	RequestConfirmListener(OtherPersonCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButton1Clicked() {
		fragment.personState.sendRequest(fragment.getActivity(), 3, fragment.taskCallback);
	}

	@Override
	public void onButton2Clicked() {

	}
}
