/*
 * Handles the result of the SMS code request for BindAccountFragment2. Only task id 27 with
 * non-null data is acted on. A "success" result turns off the fragment's checkEnabled flag,
 * schedules a FlagSetterRunnable after 30 s, and opens the code entry screen with the account
 * details. An empty result, or any other result, shows a failure toast.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailGetSmsActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;

final class SmsCodeResultHandler extends TaskCallback {

	final BindAccountFragment2 fragment;

	SmsCodeResultHandler(final BindAccountFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int taskId, Object data, Exception exception) {
		if (taskId == 27) {
			BaseData request = (BaseData) data;
			if (request != null) {
				// A null or empty result counts as failure. When the server's desc is present, it
				// leads the toast text.
				if (request.getResult() == null || "".equals(request.getResult())) {
					if (request.getDesc() != null) {
						Toast.makeText(fragment.getActivity(), request.getDesc() + "30秒之后才能再次获取验证码", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(fragment.getActivity(), "发送失败.30秒之后才能再次获取验证码", Toast.LENGTH_SHORT).show();
					}
				} else if ("success".equals(request.getResult())) {
					fragment.checkEnabled = false;
					// 30000 ms is the same 30 seconds the toasts tell the user to wait.
					fragment.handler.postDelayed(new FlagSetterRunnable(SmsCodeResultHandler.this), 30000);

					Toast.makeText(fragment.getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(fragment.getActivity(), BindPhoneAndEmailGetSmsActivity.class);
					intent.putExtra("ACCOUNT", fragment.account);
					intent.putExtra("PASSWD", fragment.password);
					intent.putExtra("ISPHONE", fragment.bindType);
					// Started from the activity, not the fragment, so the result with request code
					// 0 goes to the activity's onActivityResult.
					fragment.getActivity().startActivityForResult(intent, 0);
				} else {
					if (request.getDesc() != null) {
						Toast.makeText(fragment.getActivity(), request.getDesc() + "30秒之后才能再次获取验证码", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(fragment.getActivity(), "发送失败.30秒之后才能再次获取验证码", Toast.LENGTH_SHORT).show();
					}
				}
			}
		} 
	}
}
