package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.AddHeadPhotoTask;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.CommitUserInfoTask;
import com.cybero.sns.android.anywhered.tasks.MyDetailTask2;
import com.cybero.sns.android.anywhered.tasks.PhotoAlbumsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

/**
 * 完善资料页面的资料(缓存的用户数据，编辑中)和它的任务
 */
public final class RegistTaskState {
	final ProfileEditFragment parentFragment;
	final ProfileEditFragment fragment;

	UserData userData;
	/** 取用户详情 */
	MyDetailTask2 commitTask;
	/** 取相册 */
	PhotoAlbumsTask loadTask;
	/** 提交资料 */
	CommitUserInfoTask uploadTask;
	/** 上传头像照片 */
	AddHeadPhotoTask addPhotoTask;

	public RegistTaskState(ProfileEditFragment parentFragment, ProfileEditFragment fragment) {
		this.parentFragment = parentFragment;
		this.fragment = fragment;
		userData = PreferenceCacheHelper.getUserData(fragment.getActivity());
	}

	/**
	 * 任务还在运行且取消不了时返回false
	 */
	public static boolean cancelTask(BaseTask task) {
		return CommonUtil.cancelRunningTask(task);
	}
}
