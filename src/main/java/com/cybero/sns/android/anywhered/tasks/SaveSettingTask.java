/*
 * Saves notification and friend settings to the server in the background. A successful reply is
 * cached in preferences, and then the TaskCallback2 is told through onFinished. Failure is silent:
 * exceptions are only printed, the result becomes null, and the callback is not called.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.content.Context;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.SettingParam;
import com.ixvodex.hissian.result.SettingData;

public final class SaveSettingTask extends BaseTask
{
	private SettingParam param;
	private TaskCallback2 callback;
	private Context context;

	public SaveSettingTask(Context context, Integer frdType, Integer pings, Integer pingStart, Integer pingEnd,
			Integer recvMsg, TaskCallback2 callback)
	{
		param = new SettingParam();
		param.setFrdType(frdType);
		param.setPings(pings);
		param.setPingStart(pingStart);
		param.setPingEnd(pingEnd);
		param.setRecvMsg(recvMsg);
		this.callback = callback;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		SettingData result = saveSetting();
		return result;
	}

	private SettingData saveSetting()
	{
		SettingData result = null;
		try
		{
			// The blacklist API's addSetting result is cast to SettingData.
			result = (SettingData) AnywhereClient.getInstance().getBlackListApi().addSetting(param);
			if (result != null && "success".equals(result.getResult()))
			{
				// Only a "success" result is cached. Failures leave the stored settings unchanged.
				PreferenceCacheHelper.saveSettingData(context, result);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			// Nulling the result makes onPostExecute skip the callback.
			result = null;
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		SettingData ret;
		ret = (SettingData) result;
		// onFinished fires only for a non-null "success" result and a non-null callback. There is
		// no failure callback.
		if (ret != null && callback != null)
		{
			if ("success".equals(ret.getResult()))
			{
				callback.onFinished();
			}
		}
	}
}
