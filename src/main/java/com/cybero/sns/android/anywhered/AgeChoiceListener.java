/*
 * Records each tapped age item in the chooser's selectedIndex; nothing reaches the activity until
 * the positive button copies it across.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class AgeChoiceListener implements DialogInterface.OnClickListener {
	final AgeChooserListener owner;

	AgeChoiceListener(final AgeChooserListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.selectedIndex = which;
	}
}
