package com.cybero.sns.android.anywhered.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.LoginActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.RegisterTimeTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UtimeData;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 我的帐号：手机、邮箱、QQ、微信的绑定与解绑，修改密码，注册时间
 */
public final class BindAccountFragment extends BaseFragment {

	static final boolean debug = AppConfig.debug;

	BindState userDetailLoader;
	TaskCallback userDataCallback = new BindResultListener(this);
	LocalBroadcastManager broadcastManager;
	IWXAPI wxApi;

	/** 登录方式：phone、email、zaishenbianID、Tencent、weixin */
	String accountKey;
	/** 要解绑的第三方帐号：tencent 或 weixin */
	String syncMode;
	/** 要解绑的登录帐号：1 手机，2 邮箱 */
	Integer bindStatus = 0;
	/** QQ、微信绑定信息：[openid, 状态("1"已绑定)] */
	String[] weiboBindInfo;
	String[] weixinBindInfo;

	AlertDialog weiboUnbindDialog;
	AlertDialog loginUnbindDialog;

	private TextView registerTimeText;
	TextView phoneValue;
	TextView phoneHint;
	TextView phoneBindButton;
	TextView emailValue;
	TextView emailHint;
	TextView emailBindButton;
	TextView weiboButton;
	TextView weixinButton;
	TextView passwordButton;

	@Override
	public void inflateLayout() {
		addContentView(R.layout.modify_user_binding_weibo_activity);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		wxApi = WXAPIFactory.createWXAPI(getActivity(), LoginActivity.WEIXIN_APP_ID);
		userDetailLoader = new BindState(this, getActivity());

		registerTimeText = (TextView) view.findViewById(R.id.bind_register_time);
		phoneValue = (TextView) view.findViewById(R.id.bind_phone_value);
		phoneHint = (TextView) view.findViewById(R.id.bind_phone_hint);
		phoneBindButton = (TextView) view.findViewById(R.id.bind_phone_button);
		emailValue = (TextView) view.findViewById(R.id.bind_email_value);
		emailHint = (TextView) view.findViewById(R.id.bind_email_hint);
		emailBindButton = (TextView) view.findViewById(R.id.bind_email_button);
		weiboButton = (TextView) view.findViewById(R.id.bind_qq_button);
		weixinButton = (TextView) view.findViewById(R.id.bind_weixin_button);
		passwordButton = (TextView) view.findViewById(R.id.bind_password_button);
		((TextView) view.findViewById(R.id.bind_account_id)).setText("陪伴号："
				+ PreferenceCacheHelper.getUserId(getActivity()));

		View.OnClickListener clickListener = new BindClickListener(this);
		phoneHint.setOnClickListener(clickListener);
		phoneBindButton.setOnClickListener(clickListener);
		emailHint.setOnClickListener(clickListener);
		emailBindButton.setOnClickListener(clickListener);
		weiboButton.setOnClickListener(clickListener);
		weixinButton.setOnClickListener(clickListener);
		passwordButton.setOnClickListener(clickListener);

		weiboUnbindDialog = new AlertDialog.Builder(getActivity()).setTitle("解除绑定")
				.setMessage("解除绑定后将不能再用该帐号登录，确定解除？")
				.setPositiveButton("确定", new ConfirmUnbindClickListener(this))
				.setNegativeButton("取消", new DismissClickListener(this)).create();
		loginUnbindDialog = new AlertDialog.Builder(getActivity()).setTitle("解除绑定")
				.setMessage("解除绑定后将不能再用它登录和找回密码，确定解除？")
				.setPositiveButton("确定", new ConfirmBindPhoneClickListener(this))
				.setNegativeButton("取消", new DismissDialogClickListener(this)).create();

		updateAccountType();
		refreshThirdPartyBindings();
		userDetailLoader.weiboTask = new RegisterTimeTask(getActivity(), userDataCallback);
		userDetailLoader.weiboTask.executeParallel(new Void[0]);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshPhoneAndEmail(); // a bind made on the code screen shows on return
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (userDetailLoader != null) {
			BindState.cancelTask(userDetailLoader.weiboTask);
			BindState.cancelTask(userDetailLoader.bindWeiboTask);
			BindState.cancelTask(userDetailLoader.smsTask);
			BindState.cancelTask(userDetailLoader.bindPhoneTask);
		}
	}

	void showRegisterTime(UtimeData data) {
		if (data != null && registerTimeText != null) {
			String text = "注册时间：" + data.getRegisterTime();
			if (!TextUtils.isEmpty(data.getLoginTime())) {
				text += "\n上次登录：" + data.getLoginTime();
			}
			registerTimeText.setText(text);
		}
	}

	/**
	 * 登录方式变化后：刷新密码和手机、邮箱的绑定状态
	 */
	public void updateAccountType() {
		accountKey = PreferenceCacheHelper.getUserLoginType(getActivity());
		Integer havePwd = PreferenceCacheHelper.getUserData(getActivity()).getHavePwd();
		passwordButton.setText(havePwd != null && havePwd.intValue() != 0 ? "修改密码" : "设置密码");
		refreshPhoneAndEmail();
	}

	/**
	 * 按缓存的QQ、微信绑定信息显示"绑定"或"解绑"
	 */
	public void refreshThirdPartyBindings() {
		weiboBindInfo = PreferenceCacheHelper.getTencentAccounts(getActivity());
		weixinBindInfo = PreferenceCacheHelper.getWeixinAccounts(getActivity());
		weiboButton.setText(isBound(weiboBindInfo) ? "解绑" : "绑定");
		weixinButton.setText(isBound(weixinBindInfo) ? "解绑" : "绑定");
	}

	/**
	 * 按缓存的手机、邮箱([帐号, id, 是否已验证])显示绑定状态
	 */
	public void refreshPhoneAndEmail() {
		showAccount(PreferenceCacheHelper.getPhones(getActivity()), phoneValue, phoneHint, phoneBindButton);
		showAccount(PreferenceCacheHelper.getEmails(getActivity()), emailValue, emailHint, emailBindButton);
	}

	private static void showAccount(String[] info, TextView value, TextView hint, TextView button) {
		if (info != null && !TextUtils.isEmpty(info[0])) {
			value.setText(info[0]);
			hint.setVisibility("1".equals(info.length > 2 ? info[2] : null) ? View.GONE : View.VISIBLE);
			button.setText("解绑");
		} else {
			value.setText("未绑定");
			hint.setVisibility(View.GONE);
			button.setText("绑定");
		}
	}

	private static boolean isBound(String[] info) {
		return info != null && info.length > 1 && "1".equals(info[1]);
	}

	/**
	 * 请求微信授权，用于绑定微信
	 */
	void sendThirdAuthReq() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "bind";
		wxApi.sendReq(req);
	}
}
