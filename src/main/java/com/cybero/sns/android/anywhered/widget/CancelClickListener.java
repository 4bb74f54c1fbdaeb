/*
 * Dialog button handler that only closes the dialog it was clicked in; CreateGroupClickListener
 * uses it as the cancel button of its membership prompt.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	final CreateGroupClickListener parent;

	CancelClickListener(CreateGroupClickListener createGroupClickListener) {
		parent = createGroupClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
