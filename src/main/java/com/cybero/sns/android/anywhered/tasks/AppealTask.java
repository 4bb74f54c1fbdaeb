/*
 * Submits an appeal for the stored user in the background, with a phone number and content, and
 * reports it to the callback as operation 142. onPreExecute builds and shows a cancelable progress
 * dialog. doInBackground calls the blacklist API's appeal and keeps any exception in error. Both
 * onPostExecute and onCancelled report code 142 and then close the dialog through dismissProgress.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.AppealParam;
import com.ixvodex.hissian.result.BaseData;

public final class AppealTask extends BaseTask
{
	public String tag = "SecretListTask";

	private boolean debug = AppConfig.debug;

	private TaskCallback callback;
	private AppealParam param;
	private Exception error;

	private Activity activity;
	private ProgressDialog progressDialog;

	public AppealTask(Activity activity, TaskCallback callback, String phoneNo, String content)
	{
		this.activity = activity;
		this.callback = callback;
		param = new AppealParam();
		// The user id is read straight from the default SharedPreferences under this fixed key,
		// and -1 is used when it is absent.
		param.setUserId(PreferenceManager.getDefaultSharedPreferences(this.activity).getInt(
				"com.cybero.sns.android.anywhered.util.PreferenceCacheHelperdeclarationuserId", -1));
		param.setPhoneNo(phoneNo);
		param.setContent(content);
		param.setPhoneParam(PreferenceCacheHelper.getPhoneParam(this.activity));
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		BaseData result = appeal2();
		return result;
	}

	private BaseData appeal2()
	{
		BaseData result = null;
		try
		{
			result = AnywhereClient.getInstance().getBlackListApi().appeal(param);
		} catch (Exception e)
		{
			error = e;
		}
		return result;
	}

	@Override
	protected final void onCancelled()
	{
		if (debug)
		{
			System.out.println("cancel");
		}
		if (callback != null)
		{
			try
			{
				// Cancellation uses the same code 142 as completion but passes a null result and a
				// null error.
				callback.onResult(142, null, null);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		dismissProgress();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		BaseData ret = (BaseData) result;
		dismissProgress();
		try
		{
			if (callback != null)
			{
				callback.onResult(142, ret, error);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		if (debug)
		{
			Log.d(tag, "onPreExecute()");
		}
		// A new dialog is made on each execution, so it is tied to the activity that is current at
		// that point.
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在提交");
		progressDialog.setIndeterminate(true);
		// Back only dismisses the dialog. No cancel listener is set, so the request keeps running.
		progressDialog.setCancelable(true);
		progressDialog.show();

	}

	/**
	 * Clearing the field makes repeat calls no-ops. IllegalArgumentException is swallowed because
	 * dismiss throws it when the dialog's window is no longer attached.
	 */
	private void dismissProgress()
	{
		try
		{
			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e)
		{
		}
	}
}
