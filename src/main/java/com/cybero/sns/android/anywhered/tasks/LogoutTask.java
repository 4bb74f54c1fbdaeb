/*
 * Logs the user out and starts a fresh session. logout clears local data and switches UDP servers
 * before calling the server. Only after a "success" logout does it request firstLogin with the
 * device id and app version. onPostExecute then saves the returned id, finishes the shared main
 * and settings screens and restarts the main screen, or shows a failure toast.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.SettingActivty;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.ProgressHelper;
import com.ixvodex.hissian.params.LoginParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * <p>Title: LogoutTask</p>
 * <p>
 * Description: 登出
 * <p>
 * 
 */
public final class LogoutTask extends BaseTask {

	private Anywhered app;
	
	private Activity activity;

	public LogoutTask(Anywhered app, Activity activity) {
		this.app = app;
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if (activity != null) {
			ProgressHelper.showDialog(activity, "正在登出，请稍候...");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return logout();
	}

	private BaseData logout() {

		BaseData result = null;
		try {
			// Local data is cleared and the UDP server switched before the server logout, so both
			// stay done even if the later calls fail. Errors are printed and leave result null.
			app.clearLocalData();
			app.changUDPserves();
			if ("success".equals(AnywhereClient.getInstance().getUserApi().logout())) {
				LoginParam loginParam = new LoginParam();
				loginParam.setDeviceId(CommonUtil.getDeviceId(app));
				loginParam.setVersion(CommonUtil.getAppVersionName(app));
				result = AnywhereClient.getInstance().getUserApi().firstLogin(loginParam);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		
		BaseData baseData = (BaseData) result;
		if (activity != null) {
			ProgressHelper.dismissDialog();
		}
		// Success needs a firstLogin reply whose result is "success". A failed or non-success
		// logout yields null, which leads to the toast branch.
		if (baseData != null && "success".equals(baseData.getResult())) {
			if(baseData.getId() != null){
				PreferenceCacheHelper.saveUserId(app, Integer.valueOf(baseData.getId().intValue()));				
			}
			
			SlidingFragmentActivity mSfa2 = SlidingFragmentActivity.getInstance();
			if( mSfa2 != null){
				mSfa2.finish();
			}
			
			SettingActivty mSetting = SettingActivty.getInstance();
			if(mSetting != null)
				mSetting.finish();
			
			Intent intent1 = new Intent(app, SlidingFragmentActivity.class);
			intent1.putExtra("com.qualera.peiban.EXTRA_CURRENT_ACTION", 0);
			// Needed because the activity is started from the application context rather than from
			// an Activity.
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			app.startActivity(intent1);
			
			if (activity != null) {
				activity.finish();
			}
		}else{
			Toast.makeText(app, "退出登录失败", Toast.LENGTH_SHORT).show();
		}
	}

}
