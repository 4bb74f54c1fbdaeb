/*
 * Negative-button handler for the age dialog that does nothing, so cancelling only dismisses the
 * dialog and keeps the stored age.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class AgeCancelListener implements DialogInterface.OnClickListener {
	final AgeChooserListener owner;

	AgeCancelListener(final AgeChooserListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
