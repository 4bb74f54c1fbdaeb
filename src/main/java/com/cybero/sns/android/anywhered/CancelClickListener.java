/*
 * Dialog button handler that schedules the call activity to finish through its CallStateObserver
 * owner and then dismisses the dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	final CallStateObserver owner;
	
	CancelClickListener(final CallStateObserver p_owner){
		owner = p_owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.scheduleFinish();
		dialog.dismiss();
	}

}
