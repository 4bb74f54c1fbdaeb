/*
 * Handles the buttons of the dialog that confirms closing the switch. The first button does
 * nothing; the second runs SwitchCallTask in parallel with false and the owning adapter's
 * avatarLoadCallback.
 */
package com.cybero.sns.android.anywhered.widget;

import com.cybero.sns.android.anywhered.tasks.SwitchCallTask;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class CloseSwitchDialogListener implements ButtonCallback {
	final SwitchClickListener parent;

	CloseSwitchDialogListener(SwitchClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public final void onButton1Clicked() {
		// do nothing
	}

	@Override
	public final void onButton2Clicked() {
		new SwitchCallTask(false, parent.owner.avatarLoadCallback).executeParallel(new Void[0]);
	}
}
