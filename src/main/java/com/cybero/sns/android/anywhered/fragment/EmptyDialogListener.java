/*
 * Button callback for OtherPersonCenterFragment dialogs in which pressing either button triggers
 * no further action.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class EmptyDialogListener implements ButtonCallback {
	final OtherPersonCenterFragment fragment;

	EmptyDialogListener(OtherPersonCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButton1Clicked() {

	}

	@Override
	public void onButton2Clicked() {

	}
}
