package com.cybero.sns.android.anywhered;

import static com.cybero.sns.android.anywhered.Taps.app;
import static com.cybero.sns.android.anywhered.Taps.click;
import static com.cybero.sns.android.anywhered.Taps.clickInDialog;
import static com.cybero.sns.android.anywhered.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.cybero.sns.android.anywhered.TestUsers.serverMe;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.qqweibolog.QqWeiboWebview;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.CodeParam;
import com.ixvodex.hissian.params.UserFileParam;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.server.DreamrunnerServer;
import com.qualera.peiban.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start & account: guest, re-login, register, SMS, log in, QQ/WeChat, recover password, appeal, log out. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
	private static DreamrunnerServer server;

	@BeforeClass
	public static void servers() throws Exception {
		server = TestServers.start();
	}

	/** RegistSelectBySexActivity: a sex, the birthday dialog's confirm, then the screen registration leads to */
	private static Activity register(int sexButton) {
		RegistSelectBySexActivity select = Screens.start(RegistSelectBySexActivity.class, new Intent());
		select.findViewById(sexButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Screens.settle(10, select::isFinishing);
		return Screens.next(select);
	}

	private static LoginActivity logIn(String account, String password) {
		LoginActivity login = Screens.start(LoginActivity.class, new Intent());
		type(login, R.id.login_account, account);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_button).performClick();
		Screens.settle(10, () -> login.isFinishing() || !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return login;
	}

	/** a member with a phone or e-mail bound through the server's code */
	private static RegistData memberWith(String account) {
		RegistData reg = TestUsers.signIn("女", "小芳");
		CodeParam code = new CodeParam();
		code.setPhone(account);
		AnywhereClient.getInstance().getAccountApi().getVerifyCode(code);
		code.setCode(server.lastVerifyCode(account));
		assertEquals("success", AnywhereClient.getInstance().getUserApi().bindAccount(code).getResult());
		AnywhereClient.getInstance().clearSession();
		app().clearLocalData();
		return reg;
	}

	/** RegistSmsFragment: get the code for the account, type it, submit; returns the screen it leads to */
	private static Activity smsCode(Activity sms, String account, String code) {
		type(sms, R.id.sms_account_edit, account);
		sms.findViewById(R.id.sms_get_code_button).performClick();
		Screens.settle(5, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		type(sms, R.id.sms_code_edit, code != null ? code : server.lastVerifyCode(account));
		sms.findViewById(R.id.sms_submit_button).performClick();
		Screens.settle(10, () -> sms.isFinishing() || !"验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		return Screens.next(sms);
	}

	/** RegisterPasswordFragment: the new password, then the log-in with it */
	private static void setPasswordAndLogIn(Activity password, String account, String newPassword) {
		assertTrue(password instanceof RegistChangePassWdActivity);
		type(password, R.id.input_edit, newPassword);
		password.findViewById(R.id.btn_left).performClick();
		Screens.settle(10, password::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		AnywhereClient.getInstance().clearSession();
		assertTrue(logIn(account, newPassword).isFinishing());
	}

	@Test
	public void guestIsSentToRegisterForAGatedSetting() {
		Activity splash = Screens.start(AutoLoginActivity.class, new Intent());
		Screens.settle(15, () -> splash.isFinishing() && PreferenceCacheHelper.getUserId(app()) != -1);
		assertEquals(0, PreferenceCacheHelper.getUserType(app()));
		SettingActivty settings = Screens.start(SettingActivty.class, new Intent());
		click(settings, "常用设置");
		assertTrue(Screens.next(settings) instanceof RegistSelectBySexActivity);
	}

	@Test
	public void splashLogsTheSavedMemberInAgainAfterTheSessionEnded() {
		RegistData reg = TestUsers.signIn("女", "小雨");
		UserFileParam edit = new UserFileParam();
		edit.setName("小雪");
		AnywhereClient.getInstance().getUserApi().editUserFile(edit, null);
		server.expireSessions();
		Activity splash = Screens.start(AutoLoginActivity.class, new Intent());
		Screens.settle(15, () -> splash.isFinishing() && "小雪".equals(Taps.me().getName()));
		assertEquals(reg.getId(), Taps.me().getId());
		assertEquals("小雪", Taps.me().getName());
		assertTrue(Screens.next(splash) instanceof SlidingFragmentActivity);
	}

	@Test
	public void femaleRegistersNamesHerselfAndReachesTheGuide() {
		Activity one = register(R.id.regserver_by_female);
		type(one, R.id.nickname_edit, "小雨");
		one.findViewById(R.id.next_step_btn).performClick();
		type(one, R.id.nickname_edit, "喜欢旅行和看书");
		one.findViewById(R.id.next_step_btn).performClick();
		Activity three = Screens.next(one);
		three.findViewById(R.id.next_button).performClick();
		assertTrue(Screens.next(three) instanceof RegistGuideProActivity);
		Screens.settle(5, () -> "小雨".equals(serverMe().getName()));
		assertEquals("小雨", serverMe().getName());
		assertEquals("喜欢旅行和看书", serverMe().getSign());
		// and the phone keeps the signature she typed, as her own screens show it
		Screens.settle(5, () -> "喜欢旅行和看书".equals(Taps.me().getSign()));
		assertEquals("喜欢旅行和看书", Taps.me().getSign());
	}

	@Test
	public void femaleNicknameTooShortIsRefused() {
		Activity one = register(R.id.regserver_by_female);
		type(one, R.id.nickname_edit, "雨");
		one.findViewById(R.id.next_step_btn).performClick();
		assertEquals("输入昵称太短", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void maleRegistersAndAnswersTheQuestionnaire() {
		Activity questions = register(R.id.regserver_by_male);
		assertTrue(questions instanceof RegistBoyQuestionActivity);
		ListView options = (ListView) questions.findViewById(R.id.option_list);
		for (int step = 0; step < 5; step++) {
			options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
		}
		assertTrue(Screens.next(questions) instanceof SlidingFragmentActivity);
		Screens.settle(5, () -> serverMe().getVocation() != null);
		assertEquals("男", serverMe().getSex());
		assertTrue(Screens.shows(Screens.start(PersonListActivity.class, new Intent()), "学生")); // the first job offered
	}

	@Test
	public void smsRegistrationSetsAPasswordThatLogsIn() {
		Activity sms = Screens.start(RegistGetSmsActivity.class, new Intent().putExtras(new Bundle()));
		setPasswordAndLogIn(smsCode(sms, "13800138000", null), "13800138000", "secret88");
	}

	@Test
	public void smsCodeWrongIsRefused() {
		Activity sms = Screens.start(RegistGetSmsActivity.class, new Intent().putExtras(new Bundle()));
		smsCode(sms, "13800138001", "000000x");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsResetGivesTheBoundPhoneANewPassword() {
		memberWith("13900139000");
		Activity sms = Screens.start(RegistGetSmsActivity.class,
				new Intent().putExtra("INTENT_FINDPASSWDUSEPHONE", "INTENT_FINDPASSWDUSEPHONE"));
		setPasswordAndLogIn(smsCode(sms, "13900139000", null), "13900139000", "newpass66");
	}

	/** RegistTask, LoginTask2 and MyDetailTask2 as the screens run them, through AnywhereClient */
	@Test
	public void registeredMemberLogsInAndReadsTheProfileBack() {
		register(R.id.regserver_by_male);
		String[] account = PreferenceCacheHelper.getAccountInfo(app());
		// the same member on a fresh install
		AnywhereClient.getInstance().clearSession();
		PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
		LoginActivity login = logIn(account[0], account[1]);
		assertTrue(login.isFinishing());
		Activity main = Screens.next(login);
		click(main, "我的");
		Screens.settle(5, () -> Screens.texts(main).contains("编辑个性签名"));
		assertTrue(Screens.texts(main).contains("帅哥"));
		assertTrue(Screens.texts(main).contains(account[0]));
		assertEquals(Integer.valueOf(account[0]), Taps.me().getId());
	}

	@Test
	public void wrongPasswordOffersToRecoverItByEmail() {
		memberWith("xiaofang@example.com");
		LoginActivity login = logIn("xiaofang@example.com", "wrong1");
		clickInDialog("找回密码");
		clickInDialog("邮箱");
		Activity findBack = Screens.next(login);
		assertTrue(findBack instanceof FindBackWdActivity);
		setPasswordAndLogIn(smsCode(findBack, "xiaofang@example.com", null), "xiaofang@example.com", "mine2024");
		// the chat account kept is the one chat logged in with: her id and chat password, not the e-mail and password
		assertEquals(String.valueOf(Taps.me().getId()), Anywhered.getHxInstance().getHxUserName());
		assertEquals(PreferenceCacheHelper.getAccountInfo(app())[2], app().getSharedPreferences("hx", 0).getString("password", null));
	}

	@Test
	public void qqAndWeixinNeverSignInByThemselves() {
		PackageInfo qqApp = new PackageInfo();
		qqApp.packageName = "com.tencent.mobileqq";
		shadowOf(app().getPackageManager()).installPackage(qqApp);
		LoginActivity login = Screens.start(LoginActivity.class, new Intent());
		touch(login.findViewById(R.id.login_qq));
		Activity qq = Screens.next(login);
		assertTrue(qq instanceof QqWeiboWebview);
		Screens.settle(1, () -> false);
		assertEquals(View.VISIBLE, qq.findViewById(R.id.qqWeiboLoginButton).getVisibility());
		touch(login.findViewById(R.id.login_weixin));
		assertEquals("未安装手机微信客户端，该功能暂不能用", ShadowToast.getTextOfLatestToast());
		Activity wx = Screens.start(WXEntryActivity.class,
				new Intent().putExtra(WXAPIFactory.EXTRA_ERRCODE, BaseResp.ERR_AUTH_DENIED));
		assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
		assertTrue(wx.isFinishing());
		assertEquals(0, PreferenceCacheHelper.getUserType(app()));
	}

	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void bannedMemberAppeals() {
		RegistData reg = TestUsers.signIn("女", "小美");
		server.ban(reg.getId());
		LoginActivity login = logIn(String.valueOf(reg.getId()), reg.getPassword());
		clickInDialog("申诉");
		Activity appeal = Screens.next(login);
		type(appeal, R.id.edit_phone, "13800138002");
		type(appeal, R.id.edit_content, "我没有违规，请解封");
		appeal.findViewById(R.id.context_view_submit).performClick();
		Screens.settle(5, appeal::isFinishing);
		assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void memberLogsOutAndIsAGuestAgain() {
		RegistData reg = TestUsers.signIn("男", "阿明");
		SystemSettingActivity settings = Screens.start(SystemSettingActivity.class, new Intent());
		settings.findViewById(R.id.extry_container).performClick();
		clickInDialog("确认");
		Screens.settle(10, settings::isFinishing);
		assertTrue(settings.isFinishing());
		assertEquals(0, PreferenceCacheHelper.getUserType(app()));
		assertNotEquals(reg.getId(), serverMe().getId());
	}
}
