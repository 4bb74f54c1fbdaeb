/*
 * Writes the results of the score screen's two tasks into the preference cache and the owner's
 * text views. Type 92 carries a BasePoints whose points and coins are each applied only when
 * non-null. Type 29 carries UserData, which also enables the earn-points entry. Other types are
 * ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BasePoints;
import com.ixvodex.hissian.result.UserData;

final class ScoreDataCallback extends TaskCallback {

	final ScoreFragment owner;

	ScoreDataCallback(ScoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int type, Object result, Exception e) {
		if (type == 92) {
			BasePoints basePoints = (BasePoints) result;
			if (basePoints != null) {
				if (basePoints.getPoints() != null) {
					// Points go to both the total label and the points row, so the two always show
					// the same number after this result.
					PreferenceCacheHelper.saveUserIntegral(owner.getActivity(),
							basePoints.getPoints().intValue());
					owner.totalPointsText.setText("" + basePoints.getPoints());
					owner.pointsText.setText("" + basePoints.getPoints());
				}
				if (basePoints.getCoins() != null) {
					PreferenceCacheHelper.saveUserCoins(owner.getActivity(),
							basePoints.getCoins().intValue());
					owner.coinsText.setText(""+basePoints.getCoins());
				}
			}
		} else if (type == 29) {
			UserData userData = (UserData) result;
			if (userData != null) {
				PreferenceCacheHelper.saveUserData(owner.getActivity(),
						userData);
				// The earn-points entry stays disabled from onViewCreated until this point, and
				// only a non-null UserData enables it.
				owner.earnPointsView.setEnabled(true);
				owner.totalPointsText.setText("" + userData.getIntegral());
				PreferenceCacheHelper.saveUserIntegral(owner.getActivity(),
						userData.getIntegral().intValue());
				PreferenceCacheHelper.saveUserCoins(owner.getActivity(),
						userData.getCoin().intValue());
				owner.pointsText.setText("" + userData.getIntegral());
				owner.coinsText.setText("" + userData.getCoin());
			}
		}
	}
}
