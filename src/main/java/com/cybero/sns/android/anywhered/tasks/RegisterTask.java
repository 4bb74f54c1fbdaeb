/*
 * Registers a new account. The constructor fills a RegisterParam and onPreExecute shows a progress
 * dialog. In the background, registerUser uploads the chosen photo and calls registUserV3; on a
 * "success" result it caches the new user's data, remind flags, user type, phone and credential.
 * onPostExecute closes the dialog and passes the result and any caught exception to the callback
 * under code 25. An exception stops the remaining steps and is kept in error, while result keeps
 * whatever the register call had already returned.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.RegisterParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.FileData;
import com.ixvodex.hissian.result.UserData;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册
 */
public final class RegisterTask extends BaseTask {

	private Activity activity;
	private boolean debug = AppConfig.debug;
	private TaskCallback callback;
	public String tag = "Registv3Task";
	private RegisterParam param;
	private String photoPath;
	private Exception error;
	private ProgressDialog progressDialog;

	public RegisterTask(Activity activity, TaskCallback callback, String phone,
			String code, String name, String sex, String photoPath) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.photoPath = photoPath;
		param = new RegisterParam();
		param.setPhone(phone);
		param.setCode(code);// 验证码--目前为密码
		// Password stays null, so the credential saved after registration is the code value.
		param.setPassword(null);
		param.setName(name);
		param.setSex(sex);
		param.setPhoneType("android");
	}

	private BaseData registerUser() {

		BaseData result = null;
		Anywhered app = null;

		try {
			app = (Anywhered) activity.getApplication();

			// A stored id of -1 means no id; any other value is sent with the registration.
			int userId = PreferenceCacheHelper.getUserId(app);
			if (userId != -1) {
				param.setUserId(userId);
			}
			MobclickAgent.onEvent(activity, "register_start", Anywhered.MCHANNEL);
			param.setVersion(CommonUtil.getAppVersionName(activity));
			param.setChannel(Anywhered.MCHANNEL);

			// 图片上传
			FileData photoData = null;

			// The photo is uploaded before registering. If the upload returns no names, photo
			// stays null and registration still goes ahead without one.
			photoData = AnywhereClient.getInstance().uploadFile(
					"1", photoPath, 0);

			String photo = null;
			if (photoData != null && photoData.getNames() != null && photoData.getNames().size() > 0) {
				photo = photoData.getNames().get(0);
			}

			result = AnywhereClient.getInstance().userApi().registUserV3(param, photo);

			// Local caching happens only for a "success" result; other results are returned as
			// they are for the callback to inspect.
			if (result != null
					&& "success".equals(result.getResult())) {
				UserData user = new UserData();
				// The id is copied only when the server returned one.
				if (result.getId() != null) {
					user.setId(result.getId());
				}
				user.setPhoto(result.getPhoto());
				user.setName(param.getName());
				user.setSex(param.getSex());

				// A single flag is saved when the server returned a photo, and a two-element set
				// when it did not.
				if (!TextUtils.isEmpty(result.getPhoto())) {
					PreferenceCacheHelper.saveRemindFlags(app, new String[]{"1"});
				} else {
					PreferenceCacheHelper.saveRemindFlags(app, new String[]{"1", "999"});
				}

				PreferenceCacheHelper.saveUserData(activity, user);
				PreferenceCacheHelper.saveUserType(app, 1);
				// Because the constructor set the password to null, this stores the code as the
				// saved credential.
				PreferenceCacheHelper.saveAccountInfo(activity, param.getPhone(),
						param.getPassword() == null ? param.getCode() : param.getPassword(),
								null);
			}
		} catch (Exception e) {
			if (debug) {
				Log.d(tag, "Exception doing register", e);
			}
			// error can be set while result is non-null, when a cache write after a successful
			// registration throws.
			this.error = e;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return registerUser();
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseData registResult = (BaseData) result;

		dismissProgress();

		try {
			callback.onResult(25, registResult,
					error);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected final void onPreExecute() {
		if (debug) {
			Log.d(tag, "onPreExecute()");
		}
		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在注册");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	protected final void onCancelled() {
		dismissProgress();
	}

	/**
	 * Clears the field after dismissing, so the later of onCancelled and onPostExecute does
	 * nothing.
	 */
	private void dismissProgress() {
		try {
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e) {
		}
	}

}
