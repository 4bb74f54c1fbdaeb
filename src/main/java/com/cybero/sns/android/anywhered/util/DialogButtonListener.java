/*
 * Adapts dialog button clicks to a ButtonCallback. The positive button calls the first method and
 * the negative button the second, and every click then dismisses the dialog.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

final class DialogButtonListener implements DialogInterface.OnClickListener {

	DialogButtonListener(final ButtonCallback listener) {
		this.listener = listener;
	}

	private final ButtonCallback listener;

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (listener != null) {
				listener.onButton1Clicked();
			}
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			if (listener != null) {
				listener.onButton2Clicked();
			}
			break;
		}
		// Runs for every button, including neutral, and also when the listener is null.
		dialog.dismiss();
	}
}
