/*
 * Toggles the login screen's rememberPassword flag on each click. It calls prepareLogin, logs an
 * analytics event with the channel, swaps the icon between checked and transparent, and saves the
 * new flag through PreferenceCacheHelper; LoginClickListener passes the flag on to LoginTask2.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.umeng.analytics.MobclickAgent;

final class RememberPasswordClickListener implements View.OnClickListener {
	final LoginActivity activity;
	@Override
	public final void onClick(final View v) {
		activity.prepareLogin();
		MobclickAgent.onEvent(activity, "loginactivity_rememberpw_click", Anywhered.MCHANNEL);
		if (activity.rememberPassword) {
			activity.rememberPasswordIcon.setImageResource(R.color.transprent);
			activity.rememberPassword = false;
		} else {
			activity.rememberPasswordIcon.setImageResource(R.drawable.checkbox_checked_icon);
			activity.rememberPassword = true;
		}
		PreferenceCacheHelper.saveRememberPass(activity, activity.rememberPassword);
	}

	RememberPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

}
