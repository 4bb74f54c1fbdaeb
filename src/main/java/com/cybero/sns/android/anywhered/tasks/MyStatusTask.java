/*
 * Reads the current user's status in the background and passes it to a TaskCallback with result
 * code 46. The reply is a Pair whose second part is cast to UserStatusData. A null reply or an
 * exception gives null, with the exception kept in error.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserStatusData;

/**
 * 获取当前用户状态任务。
 *
 */
public final class MyStatusTask extends BaseTask {

	private TaskCallback listener;
	private Exception error;

	/**
	 * @param listener
	 *            回调监听器
	 */
	public MyStatusTask(TaskCallback listener) {
		this.listener = listener;
	}

	/**
	 * 获取当前用户状态
	 */
	private UserStatusData fetchMyStatus() {
		UserStatusData result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			Pair back = client.userApi().myDetailList();
			if (back != null) {
				// The second part may itself be null and is passed on as it is.
				result = (UserStatusData) back.second;
			}
		} catch (Exception ex) {
			error = ex;
		}
		return result;
	}

	

	@Override
	protected final void onPostExecute(Object result) {
		final UserStatusData back = (UserStatusData) result;
		try {
			listener.onResult(46, back, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchMyStatus();
    }
}
