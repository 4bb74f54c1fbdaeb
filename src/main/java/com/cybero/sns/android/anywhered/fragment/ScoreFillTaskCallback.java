/*
 * Callback for ScoreFillDetailFragment's tasks. When task 96 returns, it adds the earned points to
 * the cached total, broadcasts "SCOREFILLDETAIL", hides the submit button and finishes the
 * activity.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BasePoints;

final class ScoreFillTaskCallback extends TaskCallback {
	final ScoreFillDetailFragment owner;

	ScoreFillTaskCallback(ScoreFillDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int taskId, Object result, Exception error) {

		// Results for any other task id are ignored, and so is the error argument.
		if (taskId == 96) {
			BasePoints userPoints = (BasePoints)result;

			//加上积分
			int audioIntegral = PreferenceCacheHelper.getUserIntegral(owner.getActivity());
			// The new total is the old one plus the result's points. For example, 120 plus 30
			// gives 150.
			int newIntegral = audioIntegral + userPoints.getPoints().intValue();

			//保存积分
			PreferenceCacheHelper.saveUserIntegral(owner.getActivity(), newIntegral);

			owner.broadcastManager.sendBroadcast(new Intent("SCOREFILLDETAIL"));
			owner.submitButton.setVisibility(View.GONE);
			owner.getActivity().finish();
		}
	}
}
