/*
 * When the dialog it listens to is cancelled, passes the publisher's current publishTask to the
 * publisher's cancelRunningTask.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class PublishCancelListener implements DialogInterface.OnCancelListener {

	final PublishMessageActivity activity;

	PublishCancelListener(final PublishMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.publisher.cancelRunningTask(activity.publisher.publishTask);
	}

}
