/*
 * Sends a registration request off the UI thread and reports the outcome to a TaskCallback as
 * service type 121. The background step returns the server's RegistData, or null when the call
 * throws, and keeps the exception. onPostExecute then passes result and exception together and
 * catches anything the callback throws.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.params.RegisNewParam;
import com.ixvodex.hissian.result.RegistData;

/**
 * 
 * 注册用户的任务类(立即注册)
 *
 */
public final class RegistTask extends BaseTask<Void, Void, Object>{
	/**
	 * 回调接口，用户UI显示或者UI事件处理
	 */
	private TaskCallback callback;
	/**
	 * 参数
	 */
	private RegisNewParam param;
	/**
	 * 异常
	 */
	private Exception exception;

	public RegistTask(TaskCallback taskListener, RegisNewParam param) {
		this.callback = taskListener;
		this.param = param;
	}

	/**
	 * 注册用户
	 */
	private Object requestRegist() {
		RegistData result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			result = client.getUserApi().regist(param);
		} catch (Exception e) {
			// result stays null, which RegistSexResultListener reports as a connection failure.
			this.exception = e;
		}
		return result;
	}
	@Override
	protected Object doInBackground(Void... params) {
		return requestRegist();
	}
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// 121 is the service type RegistSexResultListener checks before acting.
			this.callback.onResult(121, result, exception);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
