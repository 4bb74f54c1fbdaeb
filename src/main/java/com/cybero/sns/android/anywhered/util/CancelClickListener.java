/*
 * Dialog click handler with an empty body, set as the cancel button's listener in the report
 * dialog.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
