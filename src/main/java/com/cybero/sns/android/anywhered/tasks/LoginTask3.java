/*
 * Logs the saved account in again on a background thread, choosing account-and-password, weibo or
 * guest login from the cached user type, then persists what the server returned. login2 builds the
 * request from stored preferences and handles failure codes that clear local data or stop early.
 * It then writes the user profile, remind flags, fees and linked accounts, and for weibo logins
 * that return a password it switches to account login. onPostExecute repeats the clearing for
 * failure codes on the UI thread, shows toasts or exits the app, then notifies a set listener with
 * code 23.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.LoginParam;
import com.ixvodex.hissian.params.WeiboParam;
import com.ixvodex.hissian.result.AccountData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.LoginData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * Log in account
 */
public final class LoginTask3 extends BaseTask {

    private Anywhered application;
    private Exception exception;
    private TaskCallback listener;

    public LoginTask3(Anywhered application) {
        this.application = application;
        this.listener = null;
    }
    
    /**
     * 登录接口
     */
    public final BaseData login2() {
		BaseData baseData = null;
		try {
			String appVersionName = CommonUtil.getAppVersionName(application);
			// Joins model, SDK and release with underscores, for example "Nexus5_19_4.4.4", and
			// sends it as the mobile field.
			String androidVersionName = Build.MODEL + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;

			AnywhereClient client = AnywhereClient.getInstance();
			LoginParam loginParam = new LoginParam();
			loginParam.setPhoneType("android");

			// Entry 0 is read as the account or weibo id and entry 1 as the password.
			String accountInfo[] = PreferenceCacheHelper.getAccountInfo(application);
			
			loginParam.setEncryptCode(application.getCheckMeCode());
			loginParam.setMobile(androidVersionName);
			loginParam.setChannelId(Anywhered.MCHANNEL);
			 /* 手机参数 */
            loginParam.setPhoneParam(PreferenceCacheHelper.getPhoneParam(application));
			LoginData loginData = null;
			int loginType = PreferenceCacheHelper.getUserType(application); // 0:gest | 1:用户 ID list | 2 weibo
			Pair<BaseData, LoginData> pair = null;
			// Only types 0, 1 and 2 have branches. Guest login yields only a BaseData, so
			// loginData stays null and the persistence block below is skipped.
			switch (loginType) {
			case 1:
				loginParam.setAccount(accountInfo[0]);
				loginParam.setPassword(accountInfo[1]);
				loginParam.setVersion(appVersionName);

				pair = client.getAccountService().login(loginParam);
				if (pair != null) {
					baseData = pair.first;
					loginData = pair.second;
				}
				break;
			case 2:
				WeiboParam weiboParam = new WeiboParam();
				weiboParam.setWeiboId(accountInfo[0]);
				weiboParam.setPhoneType("android");
				weiboParam.setVersion(appVersionName);
				weiboParam.setEncryptCode(application.getCheckMeCode());
				weiboParam.setMobile(androidVersionName);
				weiboParam.setChannel(Anywhered.MCHANNEL);
				
				 /* 手机参数 */
                weiboParam.setPhoneParam(PreferenceCacheHelper.getPhoneParam(application));
                
				pair = client.getWeiboAction().weiboLogin(weiboParam);
				if (pair != null) {
					baseData = pair.first;
					loginData = pair.second;
				}
				break;
			case 0:
				Integer id = PreferenceCacheHelper.getUserId(application);
				loginParam.setDeviceId(CommonUtil.getDeviceId(application));
				// When the stored id is -1, firstLogin is used and any id it returns is saved, so
				// later runs take the touristLogin branch with that id.
				if (id == -1) {
					baseData = client.getAccountService().firstLogin(loginParam);
					if (baseData != null && baseData.getId() != null)
						 /* 保存登陆成功的ID */
                        PreferenceCacheHelper.saveUserId(application, baseData.getId());
				} else {
					loginParam.setUserId(id);
					baseData = client.getAccountService().touristLogin(loginParam);
					// If touristLogin fails with exactly that description, the request is retried
					// through firstLogin, still carrying the old user id, and a newly returned id
					// replaces the saved one.
					if (baseData != null && !"success".equals(baseData.getResult()) && "无此用户".equals(baseData.getDesc())) {
						baseData = client.getAccountService().firstLogin(loginParam);
						if (baseData != null && baseData.getId() != null)
							/* 保存登陆成功的ID */
		                    PreferenceCacheHelper.saveUserId(application, baseData.getId());
					}
				}
				break;
			}
			// Codes 501 and 502 return at once, so nothing is persisted and onPostExecute handles
			// them. Codes 504 and 505 clear local data here and then continue, and onPostExecute
			// clears the session and data again.
			if (baseData.getResult() != null && baseData.getResult().equals("failure")) {
				if (Integer.valueOf(501).equals(baseData.getErrcode())) {
					return baseData;
				}
				if (Integer.valueOf(502).equals(baseData.getErrcode())) {
					return baseData;
				}
				if (Integer.valueOf(504).equals(baseData.getErrcode())) {
					application.clearLocalData();
				} else if (Integer.valueOf(505).equals(baseData.getErrcode())) {
					application.clearLocalData();
				}
			}
			if (loginData != null) {
				UserData user = loginData.getUser();
				if (user != null) {
					if (loginType == 1) {
						// The account is classified by its content: "a@b" counts as email, while
						// "@ab" or "ab@" fall through to the ID type.
						if (CommonUtil.isPhoneNumber(loginParam.getAccount())) 
							PreferenceCacheHelper.saveUserLoginType(application, "phone");
						else if (loginParam.getAccount().contains("@") && !loginParam.getAccount().endsWith("@") && !loginParam.getAccount().startsWith("@"))
							PreferenceCacheHelper.saveUserLoginType(application, "email");
						else 
							PreferenceCacheHelper.saveUserLoginType(application, "zaishenbianID");
					}
					// The remind flags are built in their own try, so a failure there is printed
					// and does not stop the user data below from being saved.
					try {
						List<Integer> tipFlagList = loginData.getRemind(); // 显示通知
						if (tipFlagList == null) tipFlagList = new ArrayList<Integer>();
						// A validPhoto of 0 appends flag 999 to the server's remind list; null
						// entries stay null in the saved string array.
						if (Short.valueOf("0").equals(user.getValidPhoto())) {
							tipFlagList.add(Integer.valueOf(999));
						}
						if (tipFlagList.size() > 0) {
							String[] strRemind = new String[tipFlagList.size()];
							for (int i = 0; i < strRemind.length; ++i) {
								Integer orgin = tipFlagList.get(i);
								if (orgin != null)
									strRemind[i] = String.valueOf(orgin);
							}
							PreferenceCacheHelper.saveRemindFlags(application, strRemind);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// havePwd is set whenever a non-empty password is stored locally, whatever the
					// server reported.
					if (accountInfo != null && !TextUtils.isEmpty(accountInfo[1]))
						user.setHavePwd(1);
					PreferenceCacheHelper.saveUserData(application, user);
					PreferenceCacheHelper.saveVipStatus(application, user.isVip());
					PreferenceCacheHelper.saveThirdPartyAccounts(application, loginData.getWeibos());
					if (loginData.getAccounts() == null || loginData.getAccounts().size() == 0) {
					} else {
					   List<AccountData> accounts = loginData.getAccounts();
					   for(int i = 0; i < accounts.size(); i++) {
						   // Each linked account is routed by whether it contains "@": those go to
						   // saveEmails, the rest to savePhones, each as account, id and valid in
						   // that order.
						   if (accounts.get(i).getAccount() != null && accounts.get(i).getAccount().contains("@")) // get email account from server
							   PreferenceCacheHelper.saveEmails(application, new String[] { accounts.get(i).getAccount(), accounts.get(i).getId().toString(), accounts.get(i).getValid().toString() });
						   else // get phone account from server
							   PreferenceCacheHelper.savePhones(application, new String[] { accounts.get(i).getAccount(), accounts.get(i).getId().toString(), accounts.get(i).getValid().toString() });
					   }
					}
				}
				
				PreferenceCacheHelper.saveHallSendFee(application, loginData.getHallCommonMsgCoin()); // 消息大厅：普通消息发送费用
				PreferenceCacheHelper.saveHallSendTopFee(application, loginData.getHallTopMsgCoin()); // 消息大厅：置顶消息发送费用
				PreferenceCacheHelper.saveMiniCount(application, loginData.getSendRedPkgMinCoin().intValue());
				
				// A weibo login that returns a password switches the stored type to 1 and saves
				// the user id as the account with that password, so the next login2 takes the
				// account branch.
				if (loginType == 2 && !TextUtils.isEmpty(loginData.getPassword())) {
					PreferenceCacheHelper.saveUserType(application, 1);
					PreferenceCacheHelper.saveAccountInfo(application, "" + loginData.getUser().getId(), loginData.getPassword(), loginData.getEasemobPassword());
					user.setHavePwd(1);
				}
			}
		} catch (Exception ex) {
			// Any exception discards the result, even one thrown after some preferences were
			// already written; those earlier writes remain.
			this.exception = ex;
			baseData = null;
		}
		return baseData;
	}
    
    @Override
    protected final Object doInBackground(Object... params) {
        return login2();
    }

    @Override
    protected final void onPostExecute(Object result) {
    	BaseData data = (BaseData)result;
        if (data != null && "failure".equals(data.getResult())) {
        	// 502 clears the session and local data and toasts the server description or a
        	// default; 501 toasts and exits the application; 504 and 505 only clear the session
        	// and data.
        	if (Integer.valueOf(502).equals(data.getErrcode())) {
        		AnywhereClient.getInstance().clearSession();
                application.clearLocalData();
                String desc = TextUtils.isEmpty(data.getDesc()) ? "无效用户" : data.getDesc();
                Toast.makeText(application, desc, Toast.LENGTH_SHORT).show();
            } else if (Integer.valueOf(501).equals(data.getErrcode())) {
            	Toast.makeText(application, "“星河”团队检测到此版本为非官方版本，为了你的个人隐私安全，请安装官方版本", Toast.LENGTH_SHORT).show();
                application.exit();
            } else if (Integer.valueOf(504).equals(data.getErrcode())) {
            	AnywhereClient.getInstance().clearSession();
                application.clearLocalData();
            } else if (Integer.valueOf(505).equals(data.getErrcode())) {
            	AnywhereClient.getInstance().clearSession();
                application.clearLocalData();
            }
        } 
        if (listener != null) {
			try {
				listener.onResult(23, data, exception);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
}
