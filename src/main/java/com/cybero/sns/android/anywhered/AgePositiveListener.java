/*
 * On confirm, copies the chosen index back to the activity as a string and shows the matching age
 * range text in the label.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;
import android.widget.TextView;

final class AgePositiveListener implements DialogInterface.OnClickListener {
	final AgeChooserListener owner;
	private final TextView ageView;

	AgePositiveListener(final AgeChooserListener listener, final TextView ageView) {
		owner = listener;
		this.ageView = ageView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// -1 means no item was picked, so the stored age and the label stay as they were.
		if (owner.selectedIndex != -1) {
			owner.activity.ageIndex = String.valueOf(owner.selectedIndex);
			ageView.setText(owner.activity.ageRanges[owner.selectedIndex]);
		}
	}

}
