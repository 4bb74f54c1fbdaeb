package com.cybero.sns.android.anywhered.fragment;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.ImageUtil;
import com.cybero.sns.android.anywhered.util.LoadListener;

/**
 * 点头像格子：从相册或相机取一张照片作头像照片(结果到 ProfileEditFragment.onActivityResult)
 */
final class PhotoItemClickListener implements AdapterView.OnItemClickListener, LoadListener {
	final ProfileEditFragment fragment;

	PhotoItemClickListener(ProfileEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DialogUtils.showPhotoPickDialog(fragment.getActivity(), "请选择", this);
	}

	// 相机拍摄
	@Override
	public void onTakePhoto() {
		ImageUtil.startCamera(fragment, Anywhered.getLocalCacheImagePath(fragment.getActivity()));
	}

	// 本地相册
	@Override
	public void onPickFromAlbum() {
		String path = Anywhered.getLocalCacheImagePath(fragment.getActivity());
		if (Build.VERSION.SDK_INT >= 19 || Build.VERSION.SDK_INT == 15 || Build.VERSION.SDK_INT == 14) {
			ImageUtil.startGalleryPick(fragment, path);
		} else {
			ImageUtil.startSystemCrop(fragment, path);
		}
	}
}
