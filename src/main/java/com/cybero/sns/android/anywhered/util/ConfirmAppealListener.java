/*
 * On click, starts a ReportCallTask in parallel with the stored id and content and the type read
 * from DialogUtils.reportType, then finishes the activity.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class ConfirmAppealListener implements android.content.DialogInterface.OnClickListener {

	private final Activity activity;
	private final Short reportedId;
	private final String content;
	
	public ConfirmAppealListener(Activity activity, Short reportedId, String content) {
		this.activity = activity;
		this.reportedId = reportedId;
		this.content = content;
	}	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A stored type of 0 is sent as 6 instead.
		if(DialogUtils.reportType == 0){
			DialogUtils.reportType = 6;
		}
		new ReportCallTask(activity, reportedId, DialogUtils.reportType, content).executeParallel(new Void[0]);
		activity.finish();
	}

}
