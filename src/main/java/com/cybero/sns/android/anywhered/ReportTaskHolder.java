/*
 * Keeps the current appeal task for the next submit click to check.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.tasks.AppealTask;

final class ReportTaskHolder {
	AppealTask submitTask;

	public ReportTaskHolder() {}
}
