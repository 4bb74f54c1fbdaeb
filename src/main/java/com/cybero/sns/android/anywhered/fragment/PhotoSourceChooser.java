/*
 * Answers the photo source dialog by starting an album pick or the camera on the owner's fragment.
 * Each one writes to the app's local cache image path.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Build;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.ImageUtil;
import com.cybero.sns.android.anywhered.util.LoadListener;

final class PhotoSourceChooser implements LoadListener {
    final IconItemClickListener owner;

    PhotoSourceChooser(IconItemClickListener iconitemclicklistener) {
        super();
        owner = iconitemclicklistener;
    }

    @Override
    public final void onPickFromAlbum() {
        // API levels 14 and 15, and 19 or higher, use the gallery pick; every other level goes
        // through ImageUtil.startSystemCrop instead.
        if(Build.VERSION.SDK_INT >= 19 || Build.VERSION.SDK_INT == 15 || Build.VERSION.SDK_INT == 14) {
            ImageUtil.startGalleryPick(owner.fragment, Anywhered.getLocalCacheImagePath(owner.fragment.getActivity()));
            return;
		} else {
            ImageUtil.startSystemCrop(owner.fragment, Anywhered.getLocalCacheImagePath(owner.fragment.getActivity()));
            return;
		}
	}

    @Override
    public final void onTakePhoto() {
        ImageUtil.startCamera(owner.fragment, Anywhered.getLocalCacheImagePath(owner.fragment.getActivity()));
    }
}
