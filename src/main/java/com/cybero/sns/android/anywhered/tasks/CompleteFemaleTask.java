/*
 * Sends a UserDetailParam to the user API's completeFemale call in the background. When the
 * reply's result is "success", it caches the submitted name and, if present, the sign locally.
 * Failures, exceptions and null replies are only logged; the task has no callback, so callers
 * learn nothing of the outcome.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.UserDetailParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;

/**
 * 完善女用户信息的后台异步任务
 */
public class CompleteFemaleTask extends BaseTask<Void, Void, Object> {

	private UserDetailParam param;
	private Anywhered app;

	public CompleteFemaleTask(Anywhered app, UserDetailParam param) {
		this.app = app;
		this.param = param;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return sendCompleteRequest();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A null result means the request threw or returned nothing; sendCompleteRequest has
		// already printed that exception in debug builds.
		if (result != null) {
			// The cast and the cache write sit inside the try, so a non-BaseData result or a
			// failing save is logged rather than thrown.
			try {
				if ("success".equals(((BaseData) result).getResult())) {
					// 保存数据
					UserData user = new UserData();
					user.setName(param.getName());
					if (!TextUtils.isEmpty(param.getSign())) {
						user.setSign(param.getSign());
						if (AppConfig.debug) {
							Log.d(CompleteFemaleTask.class.getSimpleName(), "完善女用户成功");
						}
					}

					PreferenceCacheHelper.saveUserData(app, user);
				} else {
					if (AppConfig.debug) {
						Log.d(CompleteFemaleTask.class.getSimpleName(), "完善女用户失败");
					}
				}
			} catch (Exception e) {
				Log.d(CompleteFemaleTask.class.getSimpleName(), "完善女用户失败", e);
			}
		}
	}

	private Object sendCompleteRequest() {
		Object result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			result = client.getUserApi().completeFemale(param);
		} catch (Exception e) {
			if (AppConfig.debug) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
