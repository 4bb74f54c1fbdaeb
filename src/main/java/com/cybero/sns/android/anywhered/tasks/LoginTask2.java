/*
 * Logs in with an account and password, then copies the server's login data into local preferences
 * and the application object. The constructor builds the LoginParam and onPreExecute shows a
 * cancellable progress dialog. performLogin runs from doInBackground and records any exception in
 * error. onPostExecute closes the dialog and reports the BaseData with code 22. A non-success
 * reply is turned into an exception, so the listener can receive a BaseData and an error together.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhered.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.exception.ParseException;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.LoginParam;
import com.ixvodex.hissian.result.AccountData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.LoginData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.SettingData;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

public final class LoginTask2 extends BaseTask {

	public String tag = "LoginTask";

	private boolean debug = AppConfig.debug;

	private Activity activity;

	private TaskCallback listener;

	private boolean autoLogin;

	private ProgressDialog progressDialog;

	private LoginParam loginParam;

	private Exception error;

	/**
	 * 
	 * @param autoLogined
	 *            自动登录
	 */
	public LoginTask2(Activity activity,
			TaskCallback listener, String accountName, String accountPsw, String type,
			boolean autoLogined) {
		this.activity = activity;
		this.listener = listener;
		this.autoLogin = autoLogined;

		loginParam = new LoginParam();
		loginParam.setAccount(accountName);
		loginParam.setPassword(accountPsw);
		try {
			// A null or non-numeric type throws here and is ignored, which leaves the login type
			// unset.
			loginParam.setLoginType(Integer.valueOf(type));
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPreExecute() {

		if (debug) {
			Log.d(tag, "onPreExecute()");
		}

		progressDialog = null;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(R.string.login_title);
		progressDialog.setMessage(activity
				.getString(R.string.login_waiting));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return performLogin();
	}

	private BaseData performLogin() {
		BaseData baseData = null;
		LoginData loginData = null;
		Anywhered app = (Anywhered) activity.getApplication();
		AnywhereClient mClient = AnywhereClient.getInstance();

		String phone_version = CommonUtil.getAppVersionName(activity);
		// Builds the device description as MODEL_SDK_RELEASE and sends it as the mobile field.
		String phone_model = Build.MODEL + "_" 
				+ Build.VERSION.SDK + "_" 
				+ Build.VERSION.RELEASE;
		
		loginParam.setVersion(phone_version);
		try {
			// The account and password are stored before the request, so they stay saved even when
			// login fails. The third value is null here and is filled in later with the password
			// from the login reply.
			PreferenceCacheHelper.saveAccountInfo(app, loginParam.getAccount(),
					loginParam.getPassword(), null);
			loginParam.setPhoneType("android");
			loginParam.setChannelId(Anywhered.MCHANNEL);
			loginParam.setEncryptCode(app.getCheckMeCode());
			loginParam.setMobile(phone_model);
			loginParam.setPhoneParam(PreferenceCacheHelper.getPhoneParam(activity));
			Pair<BaseData, LoginData> result = mClient.getUserApi().login(loginParam);
			if (result != null) {
				baseData = result.first;
				loginData = result.second;
			}

			if (baseData != null) {
				// On a non-success reply, its description, or a fixed message when it has none,
				// becomes a ParseException. The outer catch stores it in error and skips all
				// caching below, but baseData is still returned.
				if (!"success".equals(baseData.getResult())) {
					if (baseData.getDesc() != null) {
						throw new ParseException(baseData.getDesc());
					}
					throw new ParseException("登陆失败，稍后重试！");
				}
			}

			if (loginData != null) {
				// 登录成功
				UserData user = loginData.getUser();
				// Everything below runs only when the login data and its user are both present.
				// This also happens when the reply's BaseData was null.
				if (user != null) {
					PreferenceCacheHelper.saveUserType(app, 1);// 1为用户登录的
					// 记录用户是通过手机号码还是通过邮箱号码登录,若帐号不包含@那么就是通过zaishenbianID登陆
					if (CommonUtil.isPhoneNumber(loginParam.getAccount())) {
						PreferenceCacheHelper.saveUserLoginType(activity,
								"phone");
					} else if (loginParam.getAccount().contains("@")
							&& !loginParam.getAccount().endsWith("@")&&!loginParam.getAccount().startsWith("@")) {
						PreferenceCacheHelper.saveUserLoginType(activity,
								"email");
					}else{
						PreferenceCacheHelper.saveUserLoginType(activity,
								"zaishenbianID");
					}
					// Marks the user as having a password whenever one was supplied; this happens
					// before the user is cached below.
					if (!TextUtils.isEmpty(loginParam.getPassword())) {
						user.setHavePwd(1);
					}
					// 缓存环信密码
					PreferenceCacheHelper.saveAccountInfo(activity, null, null, loginData.getEasemobPassword());
					// The application's uid is the user id rendered as a decimal string.
					app.setUid(user.getId() + "");
					// 缓存用户信息
					PreferenceCacheHelper.saveUserData(activity, user);
					// 缓存VIP信息
					PreferenceCacheHelper.saveVipStatus(activity, user.isVip());
					// 缓存第三方绑定信息
					PreferenceCacheHelper.saveThirdPartyAccounts(app,
							loginData.getWeibos());
					// 缓存是否记住密码状态
					PreferenceCacheHelper.saveRememberPass(app, autoLogin);

					// Each bound account is sorted by whether its text contains @. Those accounts
					// go to the email list, and all others, including a null account, go to the
					// phone list. Each entry is saved as account, id and validity strings.
					if (loginData.getAccounts() != null
							&& loginData.getAccounts().size() != 0) {
						List<AccountData> list = loginData.getAccounts();
						for (int i = 0; i < list.size(); i++) {
							if(list.get(i).getAccount()!=null&&list.get(i).getAccount().contains("@")){
								 String[] eamil_params = {
										 list.get(i).getAccount(),
										 list.get(i).getId().toString(),
										 list.get(i).getValid().toString()};
								 // 缓存已认证邮箱帐号列表
								 PreferenceCacheHelper.saveEmails(activity,eamil_params );
							}else{
								 //缓存已认证手机帐号列表
								 String[] phone_params = {
										 list.get(i).getAccount(),
										 list.get(i).getId().toString(),
										 list.get(i).getValid().toString()};
								 PreferenceCacheHelper.savePhones(activity, phone_params);
							 }
						}
					}
					// 缓存设置关系信息
					SettingData settingData = new SettingData();
					settingData.setPings(loginData.getPings());
					settingData.setPingStart(loginData.getPingStart());
					settingData.setPingEnd(loginData.getPingEnd());
					settingData.setRecvMsg(loginData.getRecvMsg());
					settingData.setSwitchCall(loginData.getSwitchCall());
					PreferenceCacheHelper.saveSettingData(activity, settingData);
					// 大厅发言费用
					PreferenceCacheHelper.saveHallSendFee(activity,
							loginData.getHallCommonMsgCoin());
					PreferenceCacheHelper.saveHallSendTopFee(activity,
							loginData.getHallTopMsgCoin());
					
					// 发红包最小金币数
					PreferenceCacheHelper.saveMiniCount(activity,
							loginData.getSendRedPkgMinCoin().intValue());

					// Takes the server's remind flags and adds 999 when the user's photo validity
					// equals 0. Example: remind [3, null] with validity 0 saves ["3", null,
					// "999"]. Nothing is saved when the list stays empty, and an exception in this
					// block is printed without failing the login.
					List<Integer> flags = loginData.getRemind();
					try {
						if (flags == null) {
							flags = new ArrayList<Integer>();
						}
						if (Short.valueOf("0").equals(user.getValidPhoto())) {
							flags.add(999);
						}

						if (flags.size() > 0) {
							String[] data = new String[flags.size()];
							for (int i = 0; i < data.length; i++) {
								Integer c = flags.get(i);
								if (c != null) {
									data[i] = String.valueOf(c);
								}
							}
							PreferenceCacheHelper.saveRemindFlags(app, data);
						}
					} catch (Exception e) {
						{
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			error = e;
		}

		// This is null only when no reply arrived. Otherwise it is returned even on failure,
		// alongside the error.
		return baseData;
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
	}

	@Override
	protected void onPostExecute(Object result) {
		BaseData baseData = (BaseData) result;

		// The dialog is closed before the callback, so listener code starts with no dialog
		// showing.
		dismissDialog();
		try {
			listener.onResult(22, baseData, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismissing can throw IllegalArgumentException when the dialog's window is already detached.
	 * Clearing the field makes repeated calls from onCancelled and onPostExecute harmless.
	 */
	private void dismissDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException ignored) {
		}
	}

}
