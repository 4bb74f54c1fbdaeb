/*
 * Handles the delete-photo task (id 48) for PhotoViewPagerFragment. On success it removes the
 * current photo from the list, the adapter and the indicator dots, stepping the index back when
 * the last page was removed. It then caches the new first photo's URL as the user's photo. A
 * failure shows the server's description when present, otherwise a generic failure toast.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;

final class DeletePhotoCallback extends TaskCallback {

	final PhotoViewPagerFragment host;

	DeletePhotoCallback(PhotoViewPagerFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onResult(int taskId, Object result, Exception e) {
		// 删除照片任务
		if (taskId == 48) {
			BaseData baseData = (BaseData) result;
			if (baseData != null) {
				if ("success".equals(baseData.getResult())) {
					int delIndex = host.currentIndex;
					host.deleted = true;
					// With three photos and index 2 deleted, the index becomes 1; deleting index 0
					// or 1 keeps the index, which then points at the photo that moved into its
					// place.
					if (delIndex == host.photos.size() - 1) {// 如果是最后一个删除需要调整当前的浏览页
						host.currentIndex = delIndex - 1;
					} else {
						host.currentIndex = delIndex;
					}
					host.photos.remove(delIndex);
					host.adapter.setPhotos(host.photos);

					Toast.makeText(host.getActivity(), "删除照片成功",
							Toast.LENGTH_SHORT).show();
					// 删除成功后，保存第一张照片作为头像
					UserData user = new UserData();
					// deleteCurrentPhoto refuses to delete a sole photo, so at least one remains
					// here for get(0).
					user.setPhoto(host.photos.get(0).getUrl());
					PreferenceCacheHelper.saveUserData(host.getActivity(), user);

					// 删除对应的小黑点，更新小黑点状态
					host.indicatorLayout.removeViewAt(delIndex);
					host.updateIndicator(host.currentIndex);
				} else if (baseData.getDesc() != null) {
					Toast.makeText(host.getActivity(), baseData.getDesc(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(host.getActivity(), "啊噢~删除失败了",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(host.getActivity(), "啊噢~删除失败了",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
