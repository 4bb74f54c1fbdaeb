/*
 * Applies a drag move in the photo grid to a working copy of the album. It refreshes the avatar
 * when the first slot is involved, marks the album as changed and enables saving.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.ixvodex.hissian.result.PhotoData;

import com.cybero.sns.android.anywhered.widget.OnPositionChangeListener;

import java.util.ArrayList;

final class PhotoReorderListener implements OnPositionChangeListener {
    final UserInfoFragment fragment;

    PhotoReorderListener(UserInfoFragment userinfofragment) {
        super();
        fragment = userinfofragment;
    }

    @Override
    public final void onPositionChanged(int i, int j) {
        // The first move copies photoList, so photoList keeps the saved order and later moves edit
        // only the copy.
        if(fragment.pendingPhotos == null)
            fragment.pendingPhotos = new ArrayList<>(fragment.photoList);
        // Removing and then inserting moves one item: moving 0 to 2 in [A,B,C] gives [B,C,A].
        PhotoData photodata = fragment.pendingPhotos.remove(i);
        fragment.pendingPhotos.add(j, photodata);
        // the first photo is the avatar
        if(i == 0 || j == 0) {
            fragment.showAvatar(UserInfoFragment.extractPhotoUrls(fragment.pendingPhotos));
        }
        fragment.albumChanged = true;
        fragment.setSaveEnabled(true);
    }
}
