/*
 * A dialog button handler that opens ScoreRechargeActivity through the context of the dialog's
 * receiver, passing 55 under the orderOrigin extra.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.ScoreRechargeActivity;

final class RechargeListener implements
		android.content.DialogInterface.OnClickListener {

	/** 所属对话框 */
	final InsufficientCreditDialog dialog;

	RechargeListener(InsufficientCreditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent(dialog.receiver.context,
				ScoreRechargeActivity.class);
		intent.putExtra("orderOrigin", 55);
		// FLAG_ACTIVITY_NEW_TASK lets the start succeed even when that context is not an Activity.
		// FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the new task off the recent-apps list.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.setAction(Intent.ACTION_VIEW);
		dialog.receiver.context.startActivity(intent);
	}
}
