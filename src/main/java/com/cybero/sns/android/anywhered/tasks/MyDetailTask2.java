/*
 * Loads the current user's detail in the background with a blank BaseParam and passes the UserData
 * to a TaskCallback with result code 29. Both constructors set up the task the same way. Debug
 * logging in onPreExecute depends on the debug flag read when the task is created.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.UserData;

/**
 *
 * 说明 : 获取用户详细信息
 * 
 */
public final class MyDetailTask2 extends BaseTask {

	private TaskCallback listener;
	private Exception error;
    public String tag = "LoginTask";
    /**
     * Copied from AppConfig.debug when the object is built, so later changes to the config do not
     * affect this task.
     */
    private boolean debugEnabled = AppConfig.debug;

	/**
	 * @param listener
	 *            回调监听器
	 */
	public MyDetailTask2(TaskCallback listener) {
        super();
		this.listener = listener;
	}

    /**
     * @param listener
     *            回调监听器
     */
    public MyDetailTask2(TaskCallback listener, byte b) {
        // Sets up the same task as the one-argument constructor.
        super();
        this.listener = listener;
    }

	/**
	 * 获取详细信息
	 */
	private UserData fetchMyDetail() {
		UserData result = null;
		try {
		    BaseParam header = new BaseParam();
			AnywhereClient client = AnywhereClient.getInstance();
            result = client.userApi().myDetail(header);
		} catch (Exception e) {
			error = e;
		}

		return result;
	}

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchMyDetail();
    }

	@Override
	protected final void onPostExecute(Object result) {
        UserData data = (UserData) result;
		try {
			// Called on failure too, with data null and the error set; exceptions from the
			// callback are printed.
			listener.onResult(29, data, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected final void onPreExecute() {
        if (debugEnabled) {
            Log.d(tag, "onPreExecute()");
        }
    }

}
