/*
 * Screen for binding or changing a phone number or email on the account. onViewCreated reads the
 * mode from the host activity's intent, attaches one text watcher to both fields and a click
 * listener to the next button, and shows the password field only when the cached user data says no
 * password is set. checkInput validates the fields and stores the accepted values in account and
 * password. showCheckResult turns that result code into a toast or, on success, a confirmation
 * dialog naming where the code will be sent, so checkInput must run first for account to be
 * current.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ConfirmButtonCallbackListener;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

/**
 * 绑定帐号代码实现
 */
public final class BindAccountFragment2 extends BaseFragment {

	/**
	 * 帐号输入框
	 */
	EditText accountEdit;

	/**
	 * 密码编辑框
	 */
	EditText passwordEdit;

	/**
	 * 下一步按钮
	 */
	private Button nextButton;

	/**
	 * Mode from the ISPHONE extra: 1 bind phone, 2 bind email, 3 change phone, 4 change email. It
	 * stays -1 until read, and with -1 checkInput skips the account check entirely.
	 */
	int bindType = -1;
	String password = null;
	String account;
	Handler handler;
	GiftTaskHolder verifyTask;

	int pendingStep = -1;
	boolean checkEnabled = true;
	/**
	 * True when the user has no password yet, so checkInput also demands a 6 to 12 character
	 * password.
	 */
	boolean passwordRequired = false;

	TaskCallback taskListener = new SmsCodeResultHandler(this);
	TextWatcher textWatcher = new AccountTextWatcher(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.fragment_bind_account_layout);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Intent intent = getActivity().getIntent();
		// Without the ISPHONE extra the host activity is finished and bindType keeps -1.
		if (intent != null && intent.getExtras().containsKey("ISPHONE")) {
			bindType = intent.getIntExtra("ISPHONE", -1);
		} else {
			getActivity().finish();
		}

		String data = "";
		// Prefilled account text, applied only in the change modes 3 and 4; it stays empty
		// otherwise.
		if(intent.getExtras().containsKey("USERPHONEOREMAIL")){
			data = intent.getStringExtra("USERPHONEOREMAIL");
		}
		
		verifyTask = new GiftTaskHolder(this);

		accountEdit = (EditText) view.findViewById(R.id.account_edit);
		passwordEdit = (EditText) view.findViewById(R.id.password_edit);
		nextButton = (Button) view.findViewById(R.id.account_next_button);

		nextButton.setOnClickListener(new BindAccountClickListener(this));
		accountEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);

		// A havePwd of 0 means no password is set, so the password field is shown. Otherwise the
		// lone account field takes the single-field background with 8 dp side padding.
		if (PreferenceCacheHelper.getUserData(getActivity()).getHavePwd()
				.intValue() == 0) {
			// 没有密码的 状态
			passwordRequired = true;
			passwordEdit.setVisibility(View.VISIBLE);
		} else {
			// 有密码的状态
			passwordRequired = false;
			accountEdit.setBackgroundResource(R.drawable.bind_single_edit_bg);
			accountEdit.setPadding(
					CommonUtil.dpToPx(getActivity(), 8),
					0,
					CommonUtil.dpToPx(getActivity(), 8), 0);
			passwordEdit.setVisibility(View.GONE);
		}

		if (bindType == 1) {
			// 绑定的手机号
			accountEdit.setHint("输入手机号");
			accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

		} else if (bindType == 2) {
			// 绑定的邮箱
			accountEdit.setHint("输入邮箱");
			accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			
		} else if (bindType == 3) {
			// 修改绑定的手机号码
			accountEdit.setHint("输入手机号");
			accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			
			if(data != null){
				accountEdit.setText(data);
			}

		} else if (bindType == 4) {
			// 修改绑定的邮箱
			accountEdit.setHint("输入邮箱");
			accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			
			if(data != null){
				accountEdit.setText(data);
			}
			
		}
	}

	/**
	 * 根据校验结果提示用户，校验通过时弹出发送验证码的确认框
	 */
	void showCheckResult(int result) {
		if (result == 0) {
			SpannableStringBuilder message;
			// Any mode other than 1 and 3 counts as an email mode, so the wording says mail
			// instead of SMS.
			if (bindType != 1 && bindType != 3) {
				message = new SpannableStringBuilder("验证码将以邮件形式发送至\n"
						+ account + "\n\n请注意查收。");
			} else {
				message = new SpannableStringBuilder("验证码将以短信形式发送至\n"
						+ account + "\n\n请注意查收。");
			}
			if (!TextUtils.isEmpty(account)) {
				// 放大显示帐号
				message.setSpan(new AbsoluteSizeSpan(15, true), 13, account.length() + 13, 34);
			}
			FragmentActivity activity = getActivity();
			RetryDialogListener callback = new RetryDialogListener(this);
			ConfirmButtonCallbackListener clickListener = new ConfirmButtonCallbackListener(callback);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("").setMessage(message);
			builder.setPositiveButton("取消", clickListener).setNegativeButton("确定", clickListener);
			builder.create().show();
		} else if (result == -1) {
			Toast.makeText(getActivity(), "啥也没填~", Toast.LENGTH_SHORT).show();
		} else if (result == 1) {
			if (bindType != 1 && bindType != 3) {
				Toast.makeText(getActivity(), "邮箱没填对~", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "手机号码没填对~", Toast.LENGTH_SHORT).show();
			}
		} else if (result == 2) {
			Toast.makeText(getActivity(), "密码可以6~12位哦~", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 校验输入：0 通过，1 帐号不合法，2 密码长度不合法
	 */
	int checkInput() {
		// Phone modes 1 and 3 go through CommonUtil.isPhoneNumber. Email modes 2 and 4 only need
		// non-empty text containing an @ that is not the last character, so "a@b" passes and "ab@"
		// fails. account is updated only when the check passes.
		if (bindType != 1 && bindType != 3) {
			if (bindType == 2 || bindType == 4) {
				String email = accountEdit.getText().toString();
				if (TextUtils.isEmpty(email) || !email.contains("@") || email.endsWith("@")) {
					return 1;
				}
				account = email;
			}
		} else {
			String phone = accountEdit.getText().toString();
			if (!CommonUtil.isPhoneNumber(phone)) {
				return 1;
			}
			account = phone;
		}
		// Length bounds are inclusive: "12345" returns 2, while "123456" passes and is kept in
		// password.
		if (passwordRequired) {
			String pwd = passwordEdit.getText().toString();
			if (pwd == null || "".equals(pwd) || pwd.length() < 6 || pwd.length() > 12) {
				return 2;
			}
			password = pwd;
		}
		return 0;
	}

}
