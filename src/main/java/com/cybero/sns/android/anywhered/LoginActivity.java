package com.cybero.sns.android.anywhered;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.LoginTask2;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.ButtonCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.StringListAdapter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 登录页面：帐号密码登录，QQ、微信登录，注册和找回密码入口
 */
public class LoginActivity extends BaseFragmentActivity {

	static final boolean DEBUG = AppConfig.debug;

	/** 微信开放平台的应用ID */
	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

	/** 输入"@"后提示的邮箱后缀 */
	private static final String[] EMAIL_ENDS = { "qq.com", "163.com", "126.com", "sina.com", "sohu.com",
			"gmail.com", "hotmail.com" };

	EditText accountInput;
	EditText passwordInput;
	View accountClearButton;
	View passwordClearButton;
	Button loginButton;
	ImageView rememberPasswordIcon;
	boolean rememberPassword;
	View qqLoginView;
	View weixinLoginView;
	TextView qqLabel;
	TextView weixinLabel;
	IWXAPI weixinApi;
	PopupWindow popupWindow;
	final Handler handler = new Handler();
	InputMethodManager inputMethodManager;

	LoginTask2 loginTask;
	TaskCallback taskListener = new LoginResultCallback(this);
	/** 帐号不存在时的对话框：重新输入 / 注册新帐号 */
	ButtonCallback registerListener = new DialogButtonListener(this);
	/** 密码错误时的对话框：重新输入 / 找回密码 */
	ButtonCallback findPasswordListener = new PasswordDialogButtonListener(this);

	@Override
	protected void inflateLayout() {
		addContentView(R.layout.login_activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("登录");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		weixinApi = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID);

		accountInput = (EditText) findViewById(R.id.login_account);
		passwordInput = (EditText) findViewById(R.id.login_password);
		accountClearButton = findViewById(R.id.login_account_clear);
		passwordClearButton = findViewById(R.id.login_password_clear);
		loginButton = (Button) findViewById(R.id.login_button);
		rememberPasswordIcon = (ImageView) findViewById(R.id.login_remember_icon);
		qqLoginView = findViewById(R.id.login_qq);
		weixinLoginView = findViewById(R.id.login_weixin);
		qqLabel = (TextView) findViewById(R.id.login_qq_text);
		weixinLabel = (TextView) findViewById(R.id.login_weixin_text);

		accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
		accountInput.addTextChangedListener(new AccountInputWatcher(this, loginButton));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordInput.addTextChangedListener(new PasswordInputWatcher(this, loginButton));
		accountClearButton.setOnClickListener(new ClearTextClickListener(this));
		passwordClearButton.setOnClickListener(new ClearAccountInputListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.login_remember).setOnClickListener(new RememberPasswordClickListener(this));
		findViewById(R.id.login_forget_password).setOnClickListener(new AnimatedClickListener(this));
		findViewById(R.id.login_register).setOnClickListener(new RegisterClickListener(this));
		View.OnTouchListener thirdPartyListener = new ThirdPartyLoginTouchListener(this);
		qqLoginView.setOnTouchListener(thirdPartyListener);
		weixinLoginView.setOnTouchListener(thirdPartyListener);

		// 上次登录的帐号，记住密码时连同密码
		rememberPassword = getSharedPreferences("FOREVER_INFO", Context.MODE_PRIVATE)
				.getBoolean("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperRemeberPass", false);
		rememberPasswordIcon.setImageResource(rememberPassword ? R.drawable.checkbox_checked_icon : R.color.transprent);
		String[] accountInfo = PreferenceCacheHelper.getAccountInfo(this);
		if (accountInfo != null && accountInfo[0] != null) {
			accountInput.setText(accountInfo[0]);
			if (rememberPassword) {
				passwordInput.setText(accountInfo[1]);
			}
		}
		loginButton.setEnabled(accountInput.length() > 0 && passwordInput.length() > 0);
	}

	/**
	 * 第三方登录前：登录后回到主页面，收起键盘
	 */
	void prepareLogin() {
		getMyApplication().setGoWhereAfterWeibo("main");
		View focus = getCurrentFocus();
		if (focus != null) {
			inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * 帐号以"@"结尾时，在帐号框下列出常用邮箱后缀
	 */
	void showAccountSuggestions() {
		if (popupWindow == null) {
			View content = LayoutInflater.from(this).inflate(R.layout.regist_email_end_popupwindws, null);
			StringListAdapter adapter = new StringListAdapter(this, new NumberPadListener(this));
			adapter.setItems(new ArrayList<String>(Arrays.asList(EMAIL_ENDS)));
			((ListView) content.findViewById(R.id.email_end_list)).setAdapter(adapter);
			int width = accountInput.getWidth() > 0 ? accountInput.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
			popupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		}
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(accountInput);
	}

	/**
	 * 请求微信授权，授权结果由 WXEntryActivity 接收
	 */
	static void startWeixinLogin(LoginActivity activity) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "login";
		activity.weixinApi.sendReq(req);
	}

	@Override
	public void onDestroy() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}
}
