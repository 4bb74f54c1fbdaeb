/*
 * Holds the account form state (user name, password, SMS code, stored userDc credential, bind flag
 * and request mode) in one process-wide instance and turns it into register, login, send-SMS and
 * verify-SMS requests. Each request method checks its inputs, shows a new loading dialog kept in
 * loadingDialog, and hands the request to HttpReqTask. It passes along a package-private callback
 * object that holds this controller. Those callbacks read requestType and userName back from the
 * controller and dismiss whichever dialog loadingDialog holds when the reply arrives. Callers
 * therefore set the public fields first and then call one request method.
 */
package com.fentenix.account.channel.ipay.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fentenix.interfaces.Cryptor.AesKeyCryptor;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.LoginReq;
import com.fentenix.interfaces.network.protocol.request.RegisterReq;
import com.fentenix.interfaces.network.protocol.request.SendSmsCodeReq;
import com.fentenix.interfaces.network.protocol.request.VerifyPhoneSmsCodeReq;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.LogUtil;

/**
 * 登陆相关逻辑类
 * 
 */
public class AccountController {
	static final String TAG = AccountController.class.getSimpleName();
	/**
	 * Login mode: 1 sends the user name with the encoded password and 2 sends the stored userDc.
	 * Register and sendSmsCode set it to 3, and LoginCallback reads it to decide which userDc it
	 * reports.
	 */
	public int requestType = 0;
	public String userDc = "";
	public String userName = "";
	public String password = "";
	public String smsCode = "";
	public boolean isBind = false;
	private static AccountController instance;
	/**
	 * Each request method replaces this dialog, and the reply callbacks dismiss whatever dialog it
	 * holds at that moment, so overlapping requests share it.
	 */
	IPayLoadingDialog loadingDialog;

	private AccountController() {
	}

	/**
	 * Created lazily under the class lock, and the constructor is private, so every caller works
	 * on the same fields.
	 */
	public static synchronized AccountController getInstance() {
		if (instance == null) {
			instance = new AccountController();
		}
		return instance;
	}

	/**
	 * 在屏幕中央显示短时Toast
	 */
	static void showToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public final void register(Activity activity, final AuthCallback callback) {

		requestType = 3;
		LogUtil.info("----Register start----");
		// A missing callback ends register before any dialog is shown or request is sent.
		if (callback == null) {
			LogUtil.info("_userReg's param listener is null.");
			return;
		}
		RegisterReq registerReq = null;
		// 用户名或者密码为空的错误
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			// Error 2002 means the user name or password is empty, and nothing is shown or sent.
			callback.onResult(2002, null, null, null, null);
			return;
		}
		// The password goes out encoded by AesKeyCryptor, while the SMS code goes out as entered.
		registerReq = new RegisterReq(userName, AesKeyCryptor.encodePwd(password), smsCode);
		if (isBind) {
			registerReq.IsBind = 1;
		}
		loadingDialog = new IPayLoadingDialog(activity);
		loadingDialog.setMessage("正在注册新账号...");
		loadingDialog.show();
		HttpReqTask.getInstance().userRegister(registerReq, new RegisterCallback(this, activity, callback));
	}

	/**
	 * 登录：requestType为2时用userDc证书登录，为1时用用户名密码登录，结果通过callback返回
	 */
	public final void login(Activity activity, final AuthCallback callback, boolean autoLogin) {
		LogUtil.debug("----Login start----");
		LogUtil.debug("requestType：" + requestType);
		// 登陆请求
		LoginReq loginReq = null;

		// User Dc 证书登录
		if (requestType == 2) {
			LogUtil.debug("证书登陆userDc: ***");
			// Certificate login needs both the user name and userDc. Otherwise it reports error
			// 2010, with empty strings rather than nulls.
			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userDc)) {
				callback.onResult(2010, "", "", "", null);
				return;
			}
			loginReq = new LoginReq(2, userName, userDc, autoLogin);
		}
		// 用户名密码登录
		else if (requestType == 1) {
			// 用户名或者密码为空的错误
			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
				callback.onResult(2002, "", "", "", null);
				return;
			}
			loginReq = new LoginReq(1, userName, AesKeyCryptor.encodePwd(password), autoLogin);
		}
		// 其他登陆方式
		else {
			// Any other mode passes the password unencoded, along with the mode number itself.
			// This includes mode 3 left over from register or sendSmsCode.
			loginReq = new LoginReq(requestType, userName, password, autoLogin);
		}

		if (isBind) {
			loginReq.IsBind = 1;
		}

		LogUtil.debug("----Login request----:   " + loginReq.execute());

		loadingDialog = new IPayLoadingDialog(activity);
		loadingDialog.setMessage("正在登录星云账号...");
		loadingDialog.show();
		// LoginCallback gets this controller so it can read requestType and userDc and dismiss the
		// dialog.
		HttpReqTask.getInstance().userAuth(loginReq, new LoginCallback(this, activity, callback), autoLogin);
	}

	/**
	 * 发送手机验证码
	 */
	public final void sendSmsCode(Activity activity, final SmsCallback callback) {
		requestType = 3;
		SendSmsCodeReq sendSmsCodeReq = new SendSmsCodeReq(userName);

		loadingDialog = new IPayLoadingDialog(activity);
		loadingDialog.setMessage("正在获取验证码...");
		loadingDialog.show();
		HttpReqTask.getInstance().sendSmsCode(sendSmsCodeReq, new SendSmsCallback(this, callback));

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 验证短信验证
	 */
	public final void verifySmsCode(Activity activity, final SmsCallback callback) {

		// Sends the current userName and smsCode fields. Unlike sendSmsCode, this leaves
		// requestType unchanged.
		VerifyPhoneSmsCodeReq verifyPhoneSmsCodeReq = new VerifyPhoneSmsCodeReq(userName, smsCode);
		loadingDialog = new IPayLoadingDialog(activity);
		loadingDialog.setMessage("正在验证短信验证码...");
		loadingDialog.show();
		HttpReqTask.getInstance().verifyPhoneSmsCode(verifyPhoneSmsCodeReq, new VerifySmsCallback(this, callback));
	}

}
