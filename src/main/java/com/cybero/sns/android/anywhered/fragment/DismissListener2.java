/*
 * Dialog button handler that closes the dialog and nothing else; the kept GroupInfoFragment
 * reference goes unused in onClick.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener{
	final GroupInfoFragment fragment;
	DismissListener2(com.cybero.sns.android.anywhered.fragment.GroupInfoFragment paramGroupInfoFragment) {
		fragment = paramGroupInfoFragment;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
