/*
 * Unbinds a stored third-party account of type "tencent" or "weixin". The constructor reads both
 * stored id arrays from preferences. doInBackground sends the first element of the matching array
 * as the weibo id. On success, onPostExecute writes "0" into the array's second element, saves the
 * array back, sets an app share flag to "0" and passes the array to the callback with code 56. A
 * failed result shows the server's description as a toast, and onPostExecute dismisses the dialog
 * created in onPreExecute.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.WeiboParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * 调用API接口，解除第三方账号绑定
 *
 */
public final class UnbindWeiboTask extends BaseTask {

	private Anywhered app;
	private final boolean debug = AppConfig.debug;
	private Activity activity;
	private ProgressDialog progressDialog;
	private TaskCallback callback;
	private BaseData result;
	private Exception lastError;
	private String type;
	/**
	 * Element 0 is sent as the weibo id, and element 1 is set to "0" after a successful unbind.
	 */
	private String[] tencentIds;
	private String[] weixinIds;

	public UnbindWeiboTask(String type, Activity activity,
			TaskCallback callBack) {
		this.type = type;
		this.activity = activity;
		app = (Anywhered) this.activity.getApplication();
		this.callback = callBack;
		tencentIds = PreferenceCacheHelper.getTencentAccounts(app);
		weixinIds = PreferenceCacheHelper.getWeixinAccounts(app);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return unbindWeibo();
	}

	private BaseData unbindWeibo() {

		if (debug)
			Log.d("UnBingLoginTask", "doInBackground()");

		try {
			WeiboParam weiboParam = new WeiboParam();
			// For any other type, or a missing array, the param is sent without a weibo id.
			if (type.equals("tencent") && tencentIds != null) {
				weiboParam.setWeiboId(tencentIds[0]);
			} else if (type.equals("weixin") && weixinIds != null) {
				weiboParam.setWeiboId(weixinIds[0]);
			}
			result = AnywhereClient.getInstance().getWeiboAction().weiboUnbinding(weiboParam);
		} catch (Exception e) {
			// lastError is not assigned anywhere in this class, so the callback always receives
			// null for it.
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object obj) {
		BaseData result = (BaseData) obj;
		
		progressDialog.dismiss();

		if (result != null) {
			if (result.getResult() != null
					&& result.getResult().equals("success")) {
				try {
					if (type.equals("tencent")) {
						if (tencentIds == null) {
							// With no stored array, a new one is built with a null id and "0" at
							// position 1, so the saved array still has two entries.
							tencentIds = new String[] { null, "0" };
						} else {
							tencentIds[1] = "0";
						}
						PreferenceCacheHelper.saveTencentAccounts(activity,
								tencentIds);
						app.setShareToQzone("0");
						callback.onResult(
								56,
								tencentIds, lastError);
					} else if (type.equals("weixin")) {
						if (weixinIds == null) {
							weixinIds = new String[] { null, "0" };
						} else {
							weixinIds[1] = "0";
						}
						PreferenceCacheHelper.saveWeixinAccounts(activity,
								weixinIds);
						app.setShareToQQweibo("0");
						callback.onResult(
								56,
								weixinIds, lastError);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Only a non-null result reaches this branch; a null result shows nothing.
				Toast.makeText(activity, result.getDesc(),
						Toast.LENGTH_SHORT).show();
			}
		} 
	}

	@Override
	protected void onPreExecute() {
		if (debug)
			Log.d("UnBingLoginTask", "onPreExecute()");
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在解除绑定");
		progressDialog.show();
	}
}
