/*
 * Dialog button handler that only schedules the owning call activity to finish and then dismisses
 * the dialog, without starting any task.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class DismissClickListener implements
		android.content.DialogInterface.OnClickListener {

	
	final CallStateObserver owner;
	
	DismissClickListener(final CallStateObserver p_owner){
		owner = p_owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.scheduleFinish();
		dialog.dismiss();
	}

}
