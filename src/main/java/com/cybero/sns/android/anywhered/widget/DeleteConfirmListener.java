/*
 * Answers the confirmation dialog for deleting one's own share: the first button does nothing, the
 * second starts DeleteShareTask for the adapter's selected share, reporting to the adapter's task
 * callback.
 */
package com.cybero.sns.android.anywhered.widget;

import com.cybero.sns.android.anywhered.tasks.DeleteShareTask;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class DeleteConfirmListener implements ButtonCallback {
	final ItemMenuClickListener owner;

	DeleteConfirmListener(ItemMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onButton1Clicked() {

	}

	@Override
	public final void onButton2Clicked() {
		new DeleteShareTask(owner.owner.activity, owner.owner.selectedActivity.getId(), owner.owner.taskCallback).executeParallel(new Void[0]);
	}
}
