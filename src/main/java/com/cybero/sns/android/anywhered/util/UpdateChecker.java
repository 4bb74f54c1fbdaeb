/*
 * Starts a Umeng update check and holds the activity plus two online-config values. UpdateListener
 * and UpdateDialogListener read these back through the checker when the result arrives.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public final class UpdateChecker {
	Activity activity;
	String updateUrl = "";
	String updateFlag = "0";

	public UpdateChecker(Activity act) {
		activity = act;
		MobclickAgent.updateOnlineConfig(activity);
	}

	public final void checkUpdate(boolean showToast) {
		// Both values are read before the check starts. UpdateListener uses them to choose between
		// the custom dialog and Umeng's own dialog.
		updateFlag = MobclickAgent.getConfigParams(activity, "isChangeUpdate");
		updateUrl = MobclickAgent.getConfigParams(activity, "updateUrl");
		UmengUpdateAgent.update(activity);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateListener(this, showToast));
	}
}
