/*
 * Dialog click handler with an empty body, for buttons that need no action of their own.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
