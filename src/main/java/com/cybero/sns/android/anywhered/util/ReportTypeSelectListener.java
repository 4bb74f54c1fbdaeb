/*
 * Stores the clicked report category as index plus one, so the first item becomes 1.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

final class ReportTypeSelectListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtils.reportType = which + 1;
	}

}
