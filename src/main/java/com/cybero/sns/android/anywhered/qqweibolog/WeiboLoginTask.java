/*
 * Sends a third-party login to the server in the background and caches the answer locally. It
 * parses the profile JSON passed in and builds a WeiboParam from it, the session's openId and
 * access token, and device details, then calls the weibo action. On a LoginData reply it writes
 * account, user, contact and remind data to preferences and to the shared QqWeiboWebview.app
 * object. onPreExecute shows the dialog built in the constructor, doInBackground runs the upload,
 * and onPostExecute cancels the dialog and reports operation 22 to the callback. error is set on
 * the worker thread and read in onPostExecute after the background work ends.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.WeiboParam;
import com.ixvodex.hissian.result.AccountData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.LoginData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class WeiboLoginTask extends BaseTask
{
	private Activity activity;
	private TaskCallback callback;
	private QqSession authInfo = null;
	private ProgressDialog progressDialog;
	/**
	 * Raw profile JSON from the login step; it is parsed again on every attempt.
	 */
	String json;
	/**
	 * Holds the exception from the most recent failed attempt and is never cleared, so it reaches
	 * the callback alongside whatever result is returned.
	 */
	Exception error = null;
	
	/**
	 * @param authorizeInfo 开始时获取的信息
	 * @param loginjson  返回的json数据
	 */
	public WeiboLoginTask(Activity activity, TaskCallback callback, QqSession authorizeInfo, String loginjson)
	{
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在上传你的信息");
		this.activity = activity;
		this.callback = callback;
		this.authInfo = authorizeInfo;
		this.json = loginjson;
	}

	private BaseData uploadWeiboInfo()
	{
		BaseData ret = null;
		LoginData result=null;
		// Up to three attempts. Only a reply carrying LoginData returns early; an exception or a
		// null LoginData moves on to the next attempt.
		for (int i = 0; i < 3; ++i)
		{
			try
			{
				
				//获取相应的json数据
				JSONObject temp = new JSONObject(json);
				String []clientInfo=new String[3];
				/*[0] nickname
				[1]大图像地址
				[2] 用户性别*/
				clientInfo[0]=temp.getString("nickname");//nickname
				clientInfo[1]=(temp.getString("figureurl_qq_2")==null)?"":temp.getString("figureurl_qq_2").contains("http://")?temp.getString("figureurl_qq_2"):"" ;//大图像
				// Only "女" is kept as is. "男" and any other value, for example an empty string,
				// become "男".
				clientInfo[2]=temp.getString("gender").equals("男")?"男":(temp.getString("gender").equals("女")?"女":"男");//gender
				//系统信息作为登录信息发送给服务器
				String mobile=android.os.Build.MODEL+"_"+android.os.Build.VERSION.SDK+"_"+android.os.Build.VERSION.RELEASE;
				
				//微博登录参数
				WeiboParam wp=new WeiboParam();
				wp.setWeiboId(authInfo.openId);//微博id
				wp.setName(clientInfo[0]);//用户昵称
				wp.setSex(clientInfo[2]);//用户性别
				wp.setPhoto(clientInfo[1]);//用户头像
				wp.setWeiboType(2);//第三方帐号类型
				wp.setSecret("0");
				wp.setToken(authInfo.accessToken);
				wp.setPhoneType("android");
				wp.setDeviceId(CommonUtil.getDeviceId(activity));
				wp.setVersion(CommonUtil.getAppVersionName(activity));
				wp.setEncryptCode(QqWeiboWebview.app.getCheckMeCode());
				wp.setMobile(mobile);
				wp.setChannel(Anywhered.MCHANNEL);
				wp.setPhoneParam(PreferenceCacheHelper.getPhoneParam(activity));
				Pair result2 = AnywhereClient.getInstance().getWeiboAction().weiboInfo(wp);
				if (result2 != null)
				{
					// first carries the status BaseData and second the LoginData. A null pair
					// leaves both as they were.
					ret = (BaseData) result2.first;
					result = (LoginData) result2.second;
				}
				if (result != null)
				{
					UserData user = result.getUser();
					if (user != null)
					{
						//保存帐号信息
						PreferenceCacheHelper.saveAccountInfo(QqWeiboWebview.app, authInfo.openId, null, null);
						//保存数据类型
						PreferenceCacheHelper.saveUserType(QqWeiboWebview.app, 2);
						PreferenceCacheHelper.saveVipStatus(activity,user.isVip());
						PreferenceCacheHelper.saveUserData(activity, user);
						QqWeiboWebview.app.weiboNumber = authInfo.openId;
						//保存注册登陆信息
						PreferenceCacheHelper.saveUserLoginType(QqWeiboWebview.app, "Tencent");
						QqWeiboWebview.app.setShareToQzone("0");
						QqWeiboWebview.app.setShareToQQweibo("0");
						// When the server sends back a password, user type 1 and the numeric user
						// id with both passwords overwrite the openId-based save above.
						if (!TextUtils.isEmpty(result.getPassword()))
						{
							PreferenceCacheHelper.saveUserType(activity, 1);
							PreferenceCacheHelper.saveAccountInfo(activity, result.getUser().getId() + "", result.getPassword(),
									result.getEasemobPassword());
							user.setHavePwd(1);
						}
					}
					//保存第三方
					PreferenceCacheHelper.saveThirdPartyAccounts(QqWeiboWebview.app, result.getWeibos());
					//保存用户email和phone信息
					if (result.getAccounts() != null && result.getAccounts().size() != 0)
					{
						List<AccountData> list = result.getAccounts();
						for (int j = 0; j < list.size(); j++)
						{
							// Accounts containing "@" are stored as emails. All others, including
							// a null account, are stored as phones, each as {account, id, valid}.
							if (list.get(j).getAccount() != null && list.get(j).getAccount().contains("@"))
							{
								String[] acc = { list.get(j).getAccount(), list.get(j).getId().toString(),
										list.get(j).getValid().toString() };
								PreferenceCacheHelper.saveEmails(activity, acc);
							} else
							{
								String[] acc = { list.get(j).getAccount(), list.get(j).getId().toString(),
										list.get(j).getValid().toString() };
								PreferenceCacheHelper.savePhones(activity, acc);
							}
						}

					}

					List<Integer> remind = result.getRemind();
					if (remind == null)
					{
						remind = new ArrayList<Integer>();
					}
					// A validPhoto of 0 adds 999 to the remind flags. A null remind list is first
					// replaced by an empty one.
					boolean v = Short.valueOf("0").equals(user.getValidPhoto());
					if (v)
					{
						remind.add(999);
					}
					// Flags are saved only when at least one exists. Null entries leave null slots
					// in the array.
					if (remind.size() > 0)
					{
						String[] remindArray = new String[remind.size()];
						for (int j = 0; j < remindArray.length; j++)
						{
							Integer integer = remind.get(j);
							if (integer != null)
							{
								remindArray[j] = String.valueOf(integer);
							}
						}
						PreferenceCacheHelper.saveRemindFlags(QqWeiboWebview.app, remindArray);
					}
					return ret;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				error = e;
			}
		}
		
		// Reached only after all three attempts fail to produce LoginData. It returns the last
		// status BaseData seen, or null.
		return ret;

	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		return uploadWeiboInfo();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		BaseData ret = (BaseData) result;
		progressDialog.cancel();
		try
		{
			// Exceptions thrown by the callback are printed and swallowed.
			callback.onResult(22, ret, error);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		progressDialog.show();
	}	
}
