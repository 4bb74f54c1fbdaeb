package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.LoginTask2;
import com.cybero.sns.android.anywhered.tasks.RegisterTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.VerifyCodeTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

/**
 * 手机短信注册，或用手机/邮箱收到的验证码找回密码。<br>
 * 验证码即临时密码：注册或验证后用它登录，再去设置新密码。
 */
public final class RegistSmsFragment extends BaseFragment implements View.OnClickListener {

	public static final boolean DEBUG = AppConfig.debug;

	/** 验证码类型：注册 */
	static final int CODE_TYPE_REGIST = 1;
	/** 验证码类型：找回密码 */
	static final int CODE_TYPE_FIND_PASSWORD = 2;

	RegistTaskHolder taskHolder;
	TaskCallback callback = new RegistSmsResultHandler(this);

	/** 找回密码(否则为注册) */
	boolean findPassword;
	/** 用邮箱找回 */
	boolean byEmail;
	/** 已发送验证码的帐号 */
	String account;

	EditText accountEdit;
	EditText codeEdit;
	private Button codeButton;
	private Button submitButton;
	private TextView tipText;

	@Override
	public void inflateLayout() {
		addContentView(R.layout.register_getsms_activity);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		taskHolder = new RegistTaskHolder(this, this);
		Intent intent = getActivity().getIntent();
		byEmail = intent.hasExtra("INTENT_FINDPASSWDUSEEMAIL");
		findPassword = byEmail || intent.hasExtra("INTENT_FINDPASSWDUSEPHONE");

		accountEdit = (EditText) view.findViewById(R.id.sms_account_edit);
		codeEdit = (EditText) view.findViewById(R.id.sms_code_edit);
		codeButton = (Button) view.findViewById(R.id.sms_get_code_button);
		submitButton = (Button) view.findViewById(R.id.sms_submit_button);
		tipText = (TextView) view.findViewById(R.id.sms_tip_text);

		if (byEmail) {
			accountEdit.setHint("输入绑定的邮箱");
			accountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			tipText.setText("验证码将发送到你的邮箱，验证后设置新密码");
		} else {
			accountEdit.setHint("输入手机号");
			accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
			tipText.setText(findPassword ? "验证码将以短信发送到你绑定的手机，验证后设置新密码"
					: "验证码将以短信发送到你的手机，验证后设置密码");
		}
		submitButton.setText(findPassword ? "验证" : "注册");
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == codeButton) {
			String input = accountEdit.getText().toString().trim();
			if (byEmail ? (!input.contains("@") || input.startsWith("@") || input.endsWith("@"))
					: !CommonUtil.isPhoneNumber(input)) {
				Toast.makeText(getActivity(), byEmail ? "邮箱没填对~" : "手机号码没填对~", Toast.LENGTH_SHORT).show();
			} else if (RegistTaskHolder.cancelTask(taskHolder.verifyCodeTask)) {
				account = input;
				taskHolder.verifyCodeTask = new VerifyCodeTask(getActivity(), callback, account,
						findPassword ? CODE_TYPE_FIND_PASSWORD : CODE_TYPE_REGIST);
				taskHolder.verifyCodeTask.executeParallel(new Void[0]);
			}
		} else if (v == submitButton) {
			String code = codeEdit.getText().toString().trim();
			if (account == null) {
				Toast.makeText(getActivity(), "请先获取验证码", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(code)) {
				Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
			} else if (findPassword) {
				login(code);
			} else if (RegistTaskHolder.cancelTask(taskHolder.registerTask)) {
				taskHolder.registerTask = new RegisterTask(getActivity(), callback, account, code, null, null, null);
				taskHolder.registerTask.executeParallel(new Void[0]);
			}
		}
	}

	/** 用帐号和验证码登录 */
	void login(String code) {
		if (RegistTaskHolder.cancelTask(taskHolder.loginTask)) {
			taskHolder.loginTask = new LoginTask2(getActivity(), callback, account, code, "0", false);
			taskHolder.loginTask.executeParallel(new Void[0]);
		}
	}
}
