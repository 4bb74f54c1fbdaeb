package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.cybero.sns.android.anywhered.widget.ChoiceDialog;

/**
 * 点昵称或个性签名：弹出输入框，结果回到 ProfileEditFragment.onSelected
 */
final class NameSignClickListener implements View.OnClickListener {
	final ProfileEditFragment fragment;

	NameSignClickListener(ProfileEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int viewId = v == fragment.nicknameItem ? 1 : 2;
		String value = viewId == 1 ? fragment.controller.userData.getName() : fragment.controller.userData.getSign();
		ChoiceDialog dialog = new ChoiceDialog(fragment.getActivity(), 1, viewId == 1 ? "请输入昵称" : "请输入个性签名",
				fragment, viewId);
		dialog.setInputText(value);
		dialog.setInitialValue(value);
		dialog.setHint(fragment.getDefaultHint(viewId));
		dialog.setClearButtonVisible(true);
		dialog.show();
	}
}
