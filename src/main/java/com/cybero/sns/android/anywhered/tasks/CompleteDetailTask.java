/*
 * Sends the given FileParam to the user API's completeDetail in the background and reports the
 * result and any exception to the callback as operation 130, with no dialog.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.FileParam;
import com.ixvodex.hissian.result.BaseData;

public final class CompleteDetailTask extends BaseTask
{
	private TaskCallback callback;
	private FileParam param;
	private Exception error;

	public CompleteDetailTask(TaskCallback callback, FileParam param)
	{
		this.callback = callback;
		this.param = param;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		BaseData ret = completeDetail2();
		return ret;
	}

	private BaseData completeDetail2()
	{
		BaseData result = null;
		try
		{
			result = AnywhereClient.getInstance().getUserApi().completeDetail(param);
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
		try
		{
			// Callback exceptions, including one from a null callback, are silently ignored.
			callback.onResult(130, ret, error);
		} catch (Exception e)
		{
		}

		super.onPostExecute(ret);
	}

}
