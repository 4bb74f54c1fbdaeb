package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.AlbumData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;

/**
 * 完善资料页面的任务结果：29 用户详情，24 相册，26 提交资料，30 上传头像
 */
final class RegistResultCallback extends TaskCallback {
	final ProfileEditFragment fragment;

	RegistResultCallback(ProfileEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int taskId, Object result, Exception e) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (result == null) {
			NotificationsUtil.showErrorToast(fragment.getActivity(), e);
			return;
		}
		switch (taskId) {
		case 29:
			fragment.applyUserData((UserData) result);
			break;
		case 24:
			AlbumData album = (AlbumData) result;
			fragment.controller.userData.setPhotos(album.getPhotos());
			ArrayList<String> urls = ProfileEditFragment.toUrlList(album.getPhotos());
			fragment.photoUrls.clear();
			if (urls != null) {
				fragment.photoUrls.addAll(urls);
			}
			break;
		case 26:
			BaseData saved = (BaseData) result;
			if ("success".equals(saved.getResult())) {
				PreferenceCacheHelper.saveUserData(fragment.getActivity(), fragment.controller.userData);
				ProfileEditFragment.broadcastProfileChange(fragment);
				Toast.makeText(fragment.getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
				fragment.modified = false;
				fragment.getActivity().finish();
			} else {
				Toast.makeText(fragment.getActivity(), TextUtils.isEmpty(saved.getDesc()) ? "保存失败，请重试" : saved.getDesc(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 30:
			BaseData photo = (BaseData) result;
			if ("success".equals(photo.getResult())) {
				fragment.onAvatarUploaded(photo);
			} else {
				Toast.makeText(fragment.getActivity(), TextUtils.isEmpty(photo.getDesc()) ? "增加头像照片失败" : photo.getDesc(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
