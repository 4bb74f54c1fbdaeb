/*
 * Adds a cash order through the points API in the background, with no dialog, and hands the result
 * and any exception to the callback as operation 150.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.CashOrderParam;
import com.ixvodex.hissian.result.BaseData;

public final class CashOrderTask extends BaseTask
{
	private TaskCallback callback;
	private Exception error;
	private CashOrderParam param;

	public CashOrderTask(TaskCallback callback, CashOrderParam param)
	{
		this.callback = callback;
		this.param = param;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		BaseData result = addCashOrder2();
		return result;
	}

	private BaseData addCashOrder2()
	{
		BaseData result = null;
		try
		{	
			result = AnywhereClient.getInstance().getPointsApi().addCashOrder(param);
		} catch (Exception e)
		{
			// The exception is only recorded and the result stays null. The callback receives
			// both.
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
			// Exceptions from the callback, including one from a null callback, are silently
			// dropped before super.onPostExecute runs.
			callback.onResult(150, ret, error);
		} catch (Exception e)
		{	
		}
		super.onPostExecute(ret);
	}

}
