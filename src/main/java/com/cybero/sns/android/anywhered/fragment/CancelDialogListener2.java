package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

/**
 * 离开前提示的"保存"：保存修改
 */
final class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final ProfileEditFragment fragment;

	CancelDialogListener2(ProfileEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.save();
	}
}
