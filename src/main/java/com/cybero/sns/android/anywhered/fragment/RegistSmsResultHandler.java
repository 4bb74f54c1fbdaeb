package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.RegistChangePassWdActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.ixvodex.hissian.result.BaseData;

/**
 * 短信注册/找回密码的结果：27 验证码已发送，25 注册，22 登录(成功后去设置密码)
 */
final class RegistSmsResultHandler extends TaskCallback {
	final RegistSmsFragment fragment;

	RegistSmsResultHandler(RegistSmsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int taskId, Object result, Exception e) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseData data = (BaseData) result;
		if (data == null) {
			NotificationsUtil.showErrorToast(fragment.getActivity(), e);
		} else if (!"success".equals(data.getResult())) {
			Toast.makeText(fragment.getActivity(), TextUtils.isEmpty(data.getDesc()) ? "操作失败，请重试" : data.getDesc(),
					Toast.LENGTH_SHORT).show();
		} else if (taskId == 27) {
			Toast.makeText(fragment.getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
			fragment.codeEdit.requestFocus();
		} else if (taskId == 25) {
			fragment.login(fragment.codeEdit.getText().toString().trim());
		} else if (taskId == 22) {
			Intent intent = new Intent(fragment.getActivity(), RegistChangePassWdActivity.class);
			fragment.startActivity(intent);
			fragment.finish();
		}
	}
}
