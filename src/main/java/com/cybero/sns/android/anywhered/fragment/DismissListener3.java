/*
 * Dialog button handler whose click just dismisses the dialog; the stored fragment field is not
 * consulted.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class DismissListener3 implements DialogInterface.OnClickListener{
	final GroupInfoFragment fragment;
	DismissListener3(GroupInfoFragment paramGroupInfoFragment) {
		fragment = paramGroupInfoFragment;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
