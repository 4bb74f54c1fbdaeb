package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

/**
 * Shows a progress dialog while an image is fetched and opens the image for
 * the user once it is retrieved.
 */
public final class ImageFetchHandler implements ResourceListener {
	public String pendingUrl;
	public ProgressDialog progressDialog;
	public Activity activity;
	public ResourceWorker fetcher;
	/**
	 * Bound to the looper of the constructing thread, so the handler must be built on the UI
	 * thread for posted work to touch views.
	 */
	private Handler handler = new Handler();

	/**
	 * Instantiates a new fetched file handler.
	 */
	public ImageFetchHandler(final Activity activity) {
		super();
		this.activity = activity;
		fetcher = new ResourceWorker(activity);
		fetcher.setListener(this);
	}

	/**
	 * Hides the progress dialog if it is showing.
	 */
	public final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * creates an Intent to view the downloaded file.
	 * 
	 * @param asset
	 *            image file
	 */
	public final void showImageFile(final File asset) {
		final Intent intent = new Intent("android.intent.action.VIEW");
		try {
			// A missing viewer or file makes startActivity throw, which is caught and shown as a
			// toast.
			intent.setDataAndType(Uri.fromFile(asset), "image/*");
			activity.startActivity(intent);
		} catch (final Exception ex) {
			Log.e("FetchImageForViewIntent",
					"Error opening downloaded image from temp location: ", ex);
			Toast.makeText(activity, "无法显示空的照片.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final void onResourceLoaded(final Object result, final Object result2) {
	}

	@Override
	public final void onResourceFailed(final Object result) {
		// Posted so the dialog and activity are used on the handler's thread rather than the
		// callback's.
		handler.post(new FetchResultRunnable(this, result));
	}

}
