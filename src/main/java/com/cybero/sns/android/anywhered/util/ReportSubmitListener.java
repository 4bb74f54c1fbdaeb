/*
 * Sends the report when the confirm button is clicked. It starts a ReportMessageTask in parallel
 * with the stored id, position and message list, plus the category read from
 * DialogUtils.reportType at click time.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

final class ReportSubmitListener implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final Short reportedId;
	private final int position;
	private final List chatMessages;
	
	ReportSubmitListener(Activity activity, Short reportedId, int position, List chatMessages) {
		this.activity = activity;
		this.reportedId = reportedId;
		this.position = position;
		this.chatMessages = chatMessages;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ReportMessageTask(activity, reportedId, DialogUtils.reportType, position, chatMessages).executeParallel(new Void[0]);
	}

}
