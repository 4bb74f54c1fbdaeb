/*
 * Creates a group from a name and description in the background. On a "success" reply it also
 * writes the new group into the application's local group store. A cancelable dialog is shown in
 * onPreExecute. onPostExecute closes it and reports operation 168 with the GroupBaseData and any
 * exception, while onCancelled only closes it.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.GroupBaseData;

public final class CreateGroupTask extends BaseTask
{
	/**
	 * Log tag; it is used only when AppConfig.debug is set.
	 */
	public String tag = "CreatGroupTask";

	private boolean debug = AppConfig.debug;

	private TaskCallback callback;
	private GroupBaseParam param;
	private Exception error;
	private Activity activity;

	private ProgressDialog progressDialog;

	public CreateGroupTask(Activity activity, TaskCallback callback, String name, String describe)
	{
		this.activity = activity;
		this.callback = callback;
		param = new GroupBaseParam();
		param.setName(name);
		param.setDescribe(describe);
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		GroupBaseData result = addGroup2();
		return result;
	}

	private GroupBaseData addGroup2()
	{
		GroupBaseData result = null;
		try
		{
			result = AnywhereClient.getInstance().getGroupApi().addGroup(param);
			// Only a result string equal to "success" updates the local store. A null result or
			// any other string leaves it unchanged.
			if (result != null && "success".equals(result.getResult()))
			{
				// This runs on the worker thread. If the cast or the store update throws, error is
				// set but the server result is still returned.
				Anywhered app = (Anywhered) activity.getApplication();
				app.getSqlHelperGroup().updateGroup(result, true);
			}
		} catch (Exception e)
		{
			error = e;
			// Stack traces are printed only in debug builds.
			if (debug)
				e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final void onCancelled()
	{
		// No callback on cancellation.
		dismissProgress();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		GroupBaseData ret;
		ret = (GroupBaseData) result;
		dismissProgress();
		if(callback!=null){
			try
			{
				// Operation code 168. A null callback is skipped, and exceptions it throws are
				// printed.
				callback.onResult(168, ret, error);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute()
	{
		if (debug) 
		{
			Log.d(tag, "onPreExecute()");
		}
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在提交");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	private void dismissProgress(){
		try{		
			if(progressDialog!=null)
			{
			progressDialog.dismiss();
			progressDialog=null;
			}
		}catch(IllegalArgumentException e){
		}
	}
}
