/*
 * Keeps one shared, cancelable progress dialog in a static field, so any screen can show it and
 * later code can dismiss it without holding a reference.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressHelper {

	private static ProgressDialog dialog = null;

	/**
	 * Clearing the field makes repeated calls harmless no-ops.
	 */
	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * A new call overwrites the field, so only the most recently shown dialog is reachable by
	 * dismissDialog.
	 */
	public static void showDialog(final Context context, final String message) {
		dialog = ProgressDialog.show(context, null, message);
		dialog.setCancelable(true);
		dialog.show();
	}

	public static void showDialog(final Context context, final String title,
			final String message) {
		dialog = ProgressDialog.show(context, title, message);
		dialog.setCancelable(true);
		dialog.show();
	}
}
