/*
 * Receives the path of a captured or picked image and places it in the fragment's selected slot,
 * or appends it. It then advances the application's local cache image index.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.PickCallback;

final class ImagePickHandler extends PickCallback {
	final ShareFragment fragment;

	ImagePickHandler(ShareFragment paramShareFragment) {
		this.fragment = paramShareFragment;
	}

	@Override
	public final void onResult(String paramString) {
		ShareFragment.replaceOrAddImage(this.fragment, paramString);
		Anywhered.IncreaseLocalCacheImageIndex(
				this.fragment.getMyApplication());
	}
}
