/*
 * Handles the RegistTask result (service type 121) on the registration screen. It first closes the
 * progress dialog. On "success" it stores the registration through handleRegistResult, opens the
 * next step chosen by the stored sex and finishes this screen. Error code 505 opens an appeal
 * dialog. Other failures toast the server description or a generic retry text. A null result,
 * which RegistTask returns when its call throws, shows a connection-failure toast.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.ixvodex.hissian.result.RegistData;

/**
 * 
 * 注册用户数据返回处理
 *
 */
final class RegistSexResultListener extends TaskCallback {
	final RegistSelectBySexActivity activity;
	RegistSexResultListener(RegistSelectBySexActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(int servicetype, Object result, Exception e) {
		if (servicetype == 121) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				// Cleared so BirthdayPickListener builds a new dialog on the next attempt.
				activity.progressDialog = null;
			} 
			if (result != null) {
				RegistData registData = (RegistData) result;
				boolean isSuccess = "success".equals(registData.getResult());
				if (isSuccess) {
					RegistSelectBySexActivity.handleRegistResult(activity, registData);
					Intent intent = null;
					// Any value other than "男", including "女", leads to RegistGirlStepOne.
					if("男".equals(activity.sex)){
						intent = new Intent(activity,RegistBoyQuestionActivity.class);
					}else{
						intent = new Intent(activity,RegistGirlStepOne.class);
					}
					activity.startActivity(intent);
					activity.finish();
				} else if(Integer.valueOf(505).equals(registData.getErrcode())) {
					DialogUtils.showAppealDialog(activity, registData.getDesc());
				} else {
					if(!TextUtils.isEmpty(registData.getDesc())){
						Toast.makeText(activity,registData.getDesc(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity,"注册失败，请重试", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(activity,"连接服务器失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
