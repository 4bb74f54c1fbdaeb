/*
 * Gallery-pick callback for UserInfoFragment that starts the host's add-photo task for each picked
 * path, then increments the app's local image cache index through Anywhered; it reports an item
 * count of 0.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.PickCallback;

/**
 * 图库文件选择回调函数，根据选定的文件路径添加照片。
 * 
 */
final class PhotoUploadCallback extends PickCallback {

	final UserInfoFragment host;

	PhotoUploadCallback(UserInfoFragment fragment) {
		host = fragment;
	}

	@Override
	public final int getItemCount() {
		return 0;
	}

	@Override
	public final void onResult(String filepath) {
		host.startAddPhotoTask(filepath);
		// increase localCache ImageIndex
		Anywhered.IncreaseLocalCacheImageIndex(host.getMyApplication());
	}
}
