package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.ChangePassWordTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;

/**
 * 修改密码(已有密码时需输入原密码)或设置密码
 */
public final class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

	/** 1 已有密码，修改；0 没有密码，设置 */
	int passwordType;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	private Button submitButton;
	ChangePassWordTask changeTask;
	TaskCallback callback = new ChangePasswordResultHandler(this);

	@Override
	public void inflateLayout() {
		addContentView(R.layout.changepasswd_activity);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Intent intent = getActivity().getIntent();
		passwordType = intent.getIntExtra("CHANGEUSERPASSWDTYPE", 0);
		oldPasswordEdit = (EditText) view.findViewById(R.id.change_password_old);
		newPasswordEdit = (EditText) view.findViewById(R.id.change_password_new);
		confirmPasswordEdit = (EditText) view.findViewById(R.id.change_password_confirm);
		submitButton = (Button) view.findViewById(R.id.change_password_submit);
		oldPasswordEdit.setVisibility(passwordType == 1 ? View.VISIBLE : View.GONE);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String oldPassword = oldPasswordEdit.getText().toString();
		String newPassword = newPasswordEdit.getText().toString();
		if (passwordType == 1 && TextUtils.isEmpty(oldPassword)) {
			Toast.makeText(getActivity(), "请输入原密码", Toast.LENGTH_SHORT).show();
		} else if (newPassword.length() < 6 || newPassword.length() > 12) {
			Toast.makeText(getActivity(), "密码可以6~12位哦~", Toast.LENGTH_SHORT).show();
		} else if (!newPassword.equals(confirmPasswordEdit.getText().toString())) {
			Toast.makeText(getActivity(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else if (CommonUtil.cancelRunningTask(changeTask)) {
			changeTask = new ChangePassWordTask(getActivity(), callback, passwordType == 1 ? oldPassword : null,
					newPassword);
			changeTask.executeParallel(new Void[0]);
		}
	}
}
