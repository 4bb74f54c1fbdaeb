package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

/**
 * 离开前提示的"离开"：放弃修改并关闭页面
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
	final ProfileEditFragment fragment;

	ExitDialogListener(ProfileEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.modified = false;
		fragment.getActivity().finish();
	}
}
