/*
 * Turns the picked birthday into a registration request. It stores the date on
 * RegistSelectBySexActivity and builds a RegisNewParam with the sex chosen earlier. It then starts
 * RegistTask, whose result comes back through activity.taskListener, and shows a progress dialog
 * that can be cancelled to stop that task.
 */
package com.cybero.sns.android.anywhered;

import android.app.ProgressDialog;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.OnDateSetListener;
import com.ixvodex.hissian.params.RegisNewParam;

/**
 * 
 * 获得了日期处理
 *
 */
final class BirthdayPickListener implements OnDateSetListener{
	final RegistSelectBySexActivity activity;
	BirthdayPickListener(RegistSelectBySexActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
		// Kept on the activity as milliseconds so the request and any later step read the same
		// value.
		activity.birthday =  CommonUtil.getTimeInMillis(year, monthOfYear, dayOfMonth);
		//发送注册任务
		RegisNewParam param = new RegisNewParam();
		param.setPhoneType("android");
		param.setBirthday(activity.birthday);
		param.setSex(activity.sex);
		param.setVersion(CommonUtil.getAppVersionName(activity));
		param.setChannel(Anywhered.MCHANNEL);
		param.setPhoneParam(PreferenceCacheHelper.getPhoneParam(activity));
		// Stored in activity.helper so RegistCancelListener can find and cancel this task.
		activity.helper = new RegistTask(activity.taskListener, param);
		activity.helper.executeParallel(new Void[0]);
		// Reuses the dialog left from an earlier attempt, creating one only when none exists.
		if (activity.progressDialog == null) {
			activity.progressDialog = ProgressDialog.show(activity, "注册", "注册中....");
		} else if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
		// The back key cancels the dialog but an outside touch does not, and cancelling hands
		// control to RegistCancelListener.
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setOnCancelListener(new RegistCancelListener(this));
	}
	

}
