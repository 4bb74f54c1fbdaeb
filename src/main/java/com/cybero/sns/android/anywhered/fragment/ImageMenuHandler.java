/*
 * Acts on the label chosen in the image menu that ShareGridClickHandler opens: take a photo, pick
 * from the album, delete the selected image, or cancel. Before handing off to the camera or
 * gallery, it saves the current image paths to preferences. ShareFragment.onActivityResult uses
 * those paths to rebuild its static list when the fragment comes back without a selected index.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.ImageUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.StringCallback;

final class ImageMenuHandler implements StringCallback {
	final ShareGridClickHandler parent;

	ImageMenuHandler(ShareGridClickHandler paramShareGridClickHandler) {
		this.parent = paramShareGridClickHandler;
	}

	@Override
	public final void onValue(String paramString) {
		// Both capture choices are given the application's local cache image path as their target.
		if ("拍照".equals(paramString)) {
			ImageUtil.startCamera(this.parent.fragment,
					Anywhered.getLocalCacheImagePath(this.parent.fragment
							.getActivity()));
			String[] arrayOfString1 = new String[ShareFragment.selectedImages.size()];
			ShareFragment.selectedImages.toArray(arrayOfString1);
			PreferenceCacheHelper.savePaths(this.parent.fragment.getActivity(),
					arrayOfString1);
		} else if ("从相册选取".equals(paramString)) {
			ImageUtil.startGalleryPick(this.parent.fragment,
					Anywhered.getLocalCacheImagePath(this.parent.fragment
							.getActivity()));
			String[] arrayOfString2 = new String[ShareFragment.selectedImages
					.size()];
			ShareFragment.selectedImages.toArray(arrayOfString2);
			PreferenceCacheHelper.savePaths(this.parent.fragment.getActivity(),
					arrayOfString2);
		} else if ("删除".equals(paramString)) {
			// Deletes at the index stored by ShareGridClickHandler; removeImage ignores
			// out-of-range indexes.
			ShareFragment.removeImage(this.parent.fragment,
					this.parent.fragment.selectedIndex);
		} else {
			"取消".equals(paramString);
		}
	}
}
