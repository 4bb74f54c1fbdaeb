/*
 * Receives the red packet detail result, stores it on the activity and displays it.
 */
package com.cybero.sns.android.anywhered;

import android.text.TextUtils;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;

final class RedPackageDetailResultHandler extends TaskCallback {

	final RedPackageDetailActivity activity;

	RedPackageDetailResultHandler(
			final RedPackageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int taskID, Object result, Exception e) {
		// The result must be an ObtainRedPkgDetailData or null; any other type throws
		// ClassCastException. The task id and exception are not used.
		final ObtainRedPkgDetailData resultData = (ObtainRedPkgDetailData) result;
		// A null result or an empty red packet id leaves the screen unchanged.
		if (resultData != null
				&& !TextUtils.isEmpty(resultData.getRedPkgId())) {
			this.activity.redPkgDetail = resultData;
			RedPackageDetailActivity.showDetail(this.activity);
		}
	}
}
