/*
 * Sends an edited GroupBaseParam to the group API in the background and reports the result and any
 * exception to the callback as operation 172. A cancelable progress dialog is shown in
 * onPreExecute and closed either on completion or in onCancelled, where no callback is made.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.BaseData;

public final class EditGroupTask extends BaseTask
{
	private TaskCallback callback;
	private GroupBaseParam param;
	private Exception error;

	private Activity activity;

	private ProgressDialog progressDialog;

	public EditGroupTask(Activity activity, TaskCallback callback, GroupBaseParam param)
	{
		this.callback = callback;
		this.param = param;
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		BaseData result = editGroup2();
		return result;
	}

	private BaseData editGroup2()
	{
		BaseData result = null;
		try
		{
			result = AnywhereClient.getInstance().getGroupApi().editGroup(param);
		} catch (Exception e)
		{
			// The exception is recorded and the result stays null.
			error = e;
		}
		return result;
	}

	@Override
	protected final void onCancelled()
	{
		dismissProgress();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		BaseData ret;
		ret = (BaseData) result;
		dismissProgress();
		try
		{
			// Callback exceptions, including one from a null callback, are silently dropped.
			// super.onPostExecute still runs afterwards.
			callback.onResult(172, ret, error);
		} catch (Exception e)
		{
		}

		super.onPostExecute(ret);
	}

	@Override
	protected final void onPreExecute()
	{
		// The base class setup runs before the dialog is shown.
		super.onPreExecute();
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在提交");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	private void dismissProgress()
	{
		try
		{
			// Clearing the field makes a repeat call a no-op. IllegalArgumentException from a
			// detached window is ignored.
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
