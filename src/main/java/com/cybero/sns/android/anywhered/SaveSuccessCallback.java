/*
 * Completion callback for saving push settings that shows a "saved" toast.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback2;

final class SaveSuccessCallback implements TaskCallback2 {

	final PushSetupActivity activity;

	SaveSuccessCallback(final PushSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished() {
		// The toast needs the activity as its context, which is why the callback keeps a reference
		// to it.
		Toast.makeText(this.activity, "保存成功", Toast.LENGTH_SHORT).show();
	}
}
