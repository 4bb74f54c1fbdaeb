/*
 * Re-runs the points query whenever the score refresh broadcast arrives and ignores the intent's
 * contents, so a sender only needs the matching action.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScoreRefreshReceiver extends BroadcastReceiver {

	final ScoreFragment owner;

	ScoreRefreshReceiver(ScoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		owner.taskHelper.refresh();
		
	}

}
