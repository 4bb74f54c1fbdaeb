/*
 * Starts a login from the current account and password text. It builds a LoginTask2 with the
 * activity's task listener, the fixed argument "0" and the rememberPassword flag, stores it in
 * activity.loginTask and runs it in parallel.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.cybero.sns.android.anywhered.tasks.LoginTask2;

final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	@Override
	public final void onClick(final View v) {
		String username = activity.accountInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		activity.loginTask = new LoginTask2(activity, activity.taskListener, username, password,
				"0", activity.rememberPassword);
		activity.loginTask.executeParallel(new Void[0]);
	}

	LoginClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}
}
