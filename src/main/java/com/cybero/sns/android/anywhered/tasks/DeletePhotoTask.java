/*
 * Deletes one photo by id in the background and reports the result and any exception as operation
 * 48. The progress dialog comes from the static ProgressHelper rather than a field of the task, so
 * onPreExecute shows it and onPostExecute dismisses it through that helper.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.ixvodex.hissian.result.BaseData;

public final class DeletePhotoTask extends BaseTask
{
	private Activity activity;
	private int delPhotoId;
	private TaskCallback callback;
	private Exception error;

	public DeletePhotoTask(Activity activity, int delPhotoId, TaskCallback callback)
	{
		this.activity = activity;
		this.delPhotoId = delPhotoId;
		this.callback = callback;

	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		BaseData result = delPhoto2();
		return result;
	}

	private BaseData delPhoto2()
	{
		BaseData result = null;
		try
		{
			// On failure the result stays null and the exception goes to error.
			result = AnywhereClient.getInstance().photoApi().delPhoto(delPhotoId);
		} catch (Exception e)
		{
			error = e;
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		BaseData ret;
		ret = (BaseData) result;
		// The dialog is dismissed before the callback runs, so the callback can show its own UI.
		ProgressHelper.dismissDialog();
		try
		{
			// There is no null check on the callback. An exception, including a
			// NullPointerException, is printed and swallowed.
			callback.onResult(48, ret, error);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		ProgressHelper.showDialog(this.activity, "正在删除头像，请稍候...");
	}

}
