/*
 * Changes the account password through the account service and stores the new password locally
 * when the reply is "success". The constructor builds the PasswordParam, adding the old password
 * only when one is given. doInBackground sends the request and updates PreferenceCacheHelper.
 * onPostExecute closes the cancelable progress dialog and calls the listener under code 33 with
 * the reply and any exception. Whether an old password was given also decides whether the stored
 * user type changes.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.PasswordParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * 修改密码
 *
 */
public final class ChangePassWordTask extends BaseTask {

	public String tag = "ChangePassWdTask";
	private boolean debug = AppConfig.debug;

    private ProgressDialog progressDialog;
	private Activity activity;
	private TaskCallback listener;
	private PasswordParam passwordParam;
    private Exception error;

	/**
	 * Kept so changePassword can tell after the call whether an old password was supplied.
	 */
	private String oldPassword;

	public ChangePassWordTask(Activity activity,
							  TaskCallback listener, String oldPassword, String newPassWord) {
		this.activity = activity;
		this.listener = listener;

		this.oldPassword = oldPassword;

		passwordParam = new PasswordParam();
		// A null or empty old password leaves oldpwd unset, so the request carries only the new
		// password.
		if (!TextUtils.isEmpty(oldPassword))
			passwordParam.setOldpwd(oldPassword);
		passwordParam.setPassword(newPassWord);
	}

	private BaseData changePassword() {
		BaseData baseData = null;

		try {
			baseData = AnywhereClient.getInstance().getAccountService().changePassword(passwordParam);
			// Local storage is updated only on "success", so a failed change leaves the saved
			// credentials as they were.
			if (baseData != null && "success".equals(baseData.getResult())) {
				// Both branches save the current user id with the new password; when there is no
				// old password, the user type is also saved as 1.
				if (!TextUtils.isEmpty(oldPassword))
				PreferenceCacheHelper.saveAccountInfo(activity, String.valueOf(PreferenceCacheHelper.getUserId(activity)),
						passwordParam.getPassword(), null);
				else {
					PreferenceCacheHelper.saveAccountInfo(activity, String.valueOf(PreferenceCacheHelper.getUserId(activity)),
							passwordParam.getPassword(), null);
					PreferenceCacheHelper.saveUserType(activity, 1);
				}
			}
		} catch (Exception e) {
			if (debug)
				Log.d(tag, "Exception doing register", e);
			// A failure in the local save after a successful reply also lands here, so baseData
			// can report success while error is non-null.
			error = e;
		}

		return baseData;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return changePassword();
	}

	@Override
	protected void onCancelled() {
        dismissProgress();
	}

	@Override
	protected void onPostExecute(Object result) {
		BaseData baseData = (BaseData) result;

        dismissProgress();

		try {
			// The listener is not null-checked; a null listener's NullPointerException is printed.
			listener.onResult(33, baseData, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		if (debug)
			Log.d(tag, "onPreExecute()");

		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在修改");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();

	}

    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }catch (IllegalArgumentException e) {
            // Do nothing.
        }
    }
}
