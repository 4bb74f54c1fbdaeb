package com.cybero.sns.android.anywhered.util;

import com.cybero.sns.android.anywhered.Anywhered;

/**
 * Runs on the handler's thread after a fetch result arrives.
 */
final class FetchResultRunnable implements Runnable {
	final ImageFetchHandler owner;
	private final Object result;

	FetchResultRunnable(final ImageFetchHandler owner, final Object result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		// Ignores results for any URL other than the one still pending.
		if (owner.pendingUrl != null
				&& owner.pendingUrl.equals(result.toString())) {
			// Only show the image while the activity is alive and the
			// progress dialog is still visible.
			if (owner.activity != null && !owner.activity.isFinishing()) {
				if (owner.progressDialog != null
						&& owner.progressDialog.isShowing()) {
					owner.showImageFile(Anywhered.getResourceManager()
							.getCachedFile(owner.pendingUrl));
					owner.dismissProgress();
				}
			}
		}
	}
}
