/*
 * Receives the image path chosen through the camera or gallery and stores it as the fragment's
 * pending image, showing it on the photo button.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.text.TextUtils;

import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PickCallback;

final class ImageSelectListener extends PickCallback {
	final CommentFragment fragment;

	@Override
	public final void onResult(String path) {
		fragment.pendingImagePath = path;
		// An empty path clears the choice visually by showing the add-photo drawable again.
		if (TextUtils.isEmpty(path)) {
			ImageLoader2.display(fragment.getActivity(), Integer.valueOf(R.drawable.comment_add_photo), fragment.photoButton);
		} else {
			ImageLoader2.display(fragment.getActivity(), fragment.pendingImagePath, fragment.photoButton, -1,
					R.drawable.comment_add_photo, null);
		}
	}

	ImageSelectListener(CommentFragment fragment) {
		this.fragment = fragment;
	}
}
