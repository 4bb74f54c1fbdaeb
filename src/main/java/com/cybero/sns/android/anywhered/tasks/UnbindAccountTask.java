/*
 * Asks the user API to unbind an account for a user id. On a "success" result it shows a success
 * toast and passes the result to the callback with code 64. On any other result it shows the
 * server's description if there is one. A null result or a null callback produces no feedback, and
 * an exception from the request is only kept in lastError.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.BaseData;

/**
 * 解绑第三方账号Task
 *
 */
public final class UnbindAccountTask extends BaseTask {

	private Activity ac;
	private Integer uid;
	private TaskCallback callback;
	private Exception lastError;
	
	public UnbindAccountTask(Activity ac, Integer uid, TaskCallback callback) {
		this.ac = ac;
		this.uid = uid;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return unbindAccount();
	}

	private BaseData unbindAccount() {
		BaseData result = null;
		try {
			result = AnywhereClient.getInstance().getUserApi().unbindAccount(uid);
		} catch (Exception e) {
			lastError = e;
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Object obj) {
		BaseData result = (BaseData) obj;
		if(callback != null && result != null){
			// getResult() is null-checked first, so a missing result string takes the failure
			// branch.
			if(result.getResult() != null && result.getResult().equals("success")){
				Toast.makeText(this.ac, "成功", Toast.LENGTH_SHORT).show();
				try {
					callback.onResult(64, result, lastError);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				if(result.getDesc() != null){
					Toast.makeText(ac, result.getDesc(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
