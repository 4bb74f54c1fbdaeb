/*
 * Downloads each banner image on a background thread and keeps only the links whose bitmap came
 * back non-null. If at least one remains, the list is broadcast locally under "lottop" for
 * TopImageReceiver; if none remain or an exception occurs, nothing is sent.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cybero.sns.android.anywhered.util.ImageLoader;
import com.ixvodex.hissian.result.ImgLinkData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class LoadImagesTask extends AsyncTask<Void, Void, List<ImgLinkData>> {
	private ImageLoader imageCache;
	private List<ImgLinkData> images;
	/**
	 * Holds an exception caught in either phase; doInBackground then returns null, so nothing is
	 * broadcast.
	 */
	private Exception error;
	final FateFragment owner;

	public LoadImagesTask(FateFragment fateFragment,
			List<ImgLinkData> images) {
		this.owner = fateFragment;
		this.images = images;
		imageCache = new ImageLoader(fateFragment.getActivity());
	}

	@Override
	protected final List<ImgLinkData> doInBackground(Void... params) {
		try {
			int count = 0;
			List<ImgLinkData> validImgs = new ArrayList<ImgLinkData>();
			// Entries with an empty URL are skipped without a download attempt.
			for (ImgLinkData img : images) {
				if (TextUtils.isEmpty(img.getImgUrl())) {
					continue;
				}
				Bitmap bitmap = imageCache.downloadBitmap(img.getImgUrl());
				if (bitmap != null) {
					count++;
					validImgs.add(img);
				}
			}
			// If every download fails or is skipped, the result is null rather than an empty list,
			// e.g. 3 links with no bitmaps gives null.
			if (count != 0) {
				return validImgs;
			}
		} catch (Exception e) {
			error = e;
		}
		return null;
	}

	@Override
	protected final void onPostExecute(List<ImgLinkData> imgs) {
		super.onPostExecute(imgs);
		if (imgs == null)
			return;
		try {
			// The list is an ArrayList, so it can be sent as a Serializable extra.
			Intent broadcast = new Intent(
					"com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_READ_TOPLOTIMAGE")
					.putExtra("lottop", (Serializable) imgs);
			owner.broadcastManager.sendBroadcast(broadcast);
		} catch (Exception e) {
			error = e;
		}
	}
}
