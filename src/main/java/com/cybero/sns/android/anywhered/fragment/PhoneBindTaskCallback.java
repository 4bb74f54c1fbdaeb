/*
 * Handles the result of the points-claim task. For type 96 it adds the awarded points to the
 * cached integral total, marks the phone state as claimed (1), broadcasts "SCOREFILLPHONE" and
 * closes the screen. Other types, and the exception argument, are ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BasePoints;

final class PhoneBindTaskCallback extends TaskCallback {

	final PhoneBindScoreFragment owner;

	PhoneBindTaskCallback(PhoneBindScoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int type, Object result, Exception e) {
		if (type == 96) {
			BasePoints basePoints = (BasePoints) result;
			PreferenceCacheHelper.saveUserIntegral(owner.getActivity(),
					PreferenceCacheHelper.getUserIntegral(owner.getActivity()) + basePoints.getPoints().intValue());
			PreferenceCacheHelper.saveUserPhoneState(owner.getActivity(), 1);
			owner.broadcastManager.sendBroadcast(new Intent("SCOREFILLPHONE"));
			owner.getActivity().finish();
		}
	}
}
