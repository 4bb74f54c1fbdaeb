/*
 * Stores the clicked item's zero-based index unchanged in the shared DialogUtils.reportType field.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

public final class ChoiceIndexListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtils.reportType = which;
	}

}
