package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.AddHeadPhotoTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PickCallback;

/**
 * 选好的照片文件上传为头像照片
 */
final class AddPhotoCallback extends PickCallback {
	final ProfileEditFragment fragment;

	AddPhotoCallback(ProfileEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getItemCount() {
		return 0;
	}

	@Override
	public void onResult(String filepath) {
		RegistTaskState state = fragment.controller;
		if (CommonUtil.cancelRunningTask(state.addPhotoTask)) {
			state.addPhotoTask = new AddHeadPhotoTask(fragment.getActivity(), fragment.callback, filepath);
			state.addPhotoTask.executeParallel(new Void[0]);
		}
	}
}
