package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.RatingBar;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.server.DreamrunnerServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Calls: a paid call to a woman, taking calls and their history, withdrawing cash, rating and reporting a call. */
@RunWith(AppTestRunner.class)
public class CallJobsTest {
	private static DreamrunnerServer server;

	@BeforeClass
	public static void servers() throws Exception {
		server = TestServers.start();
	}

	/** a woman taking calls, then a man with VIP (and the welcome coins) signed in; answers her */
	private static RegistData womanTakingCallsThenMan(String her, String him) {
		RegistData woman = JobMembers.member(server, "女", her, false);
		assertTrue(AnywhereClient.getInstance().getCallApi().switchOnCall().isSuccess());
		JobMembers.member(server, "男", him, true);
		return woman;
	}

	@Test
	public void paidCallToWoman() {
		womanTakingCallsThenMan("Lily", "Bob");
		Activity list = Screens.start(CallAndChatListActivity.class, new Intent());
		ListView listView = list.findViewById(R.id.listview);
		Screens.settle(10, () -> JobMembers.row(listView, "Lily") != null);
		JobMembers.row(listView, "Lily").findViewById(R.id.call_record_money).performClick();
		Activity call = Screens.next(list);
		assertTrue(call instanceof CallAndChatDoCallActivity);
		Screens.settle(10, () -> PreferenceCacheHelper.getCallAndChatCallId(call) != null);
		assertEquals("呼叫成功，请注意接听来电", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.texts(call).contains("Lily"));
	}

	@Test
	public void callRefusedWhenCoinsRunOut() {
		int jade = womanTakingCallsThenMan("Jade", "Kurt").getId();
		for (int i = 0; i < 2; i++) // his welcome coins pay for two calls
			assertTrue(AnywhereClient.getInstance().getCallApi().callToShe(jade).isSuccess());
		Activity list = Screens.start(CallAndChatListActivity.class, new Intent());
		ListView listView = list.findViewById(R.id.listview);
		Screens.settle(10, () -> JobMembers.row(listView, "Jade") != null);
		JobMembers.row(listView, "Jade").findViewById(R.id.call_record_money).performClick();
		Activity call = Screens.next(list);
		Screens.settle(10, call::isFinishing);
		assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
		assertNull(PreferenceCacheHelper.getCallAndChatCallId(call));
	}

	@Test
	public void womanTakesCallsAndSeesHistory() {
		RegistData amy = JobMembers.member(server, "女", "Amy", false);
		Activity list = Screens.start(CallAndChatListActivity.class, new Intent());
		ListView listView = list.findViewById(R.id.listview);
		Screens.settle(10, () -> JobMembers.row(listView, "马上开启") != null);
		JobMembers.row(listView, "马上开启").findViewById(R.id.f_call_status).performClick();
		Screens.settle(10, () -> JobMembers.row(listView, "关闭电聊") != null);
		assertTrue(Screens.texts(JobMembers.row(listView, "关闭电聊")).containsAll(Arrays.asList("Amy", "已开启")));

		JobMembers.member(server, "男", "Carl", true);
		assertTrue(AnywhereClient.getInstance().getCallApi().callToShe(amy.getId()).isSuccess());
		Activity calls = Screens.start(CallAndChatListActivity.class, new Intent());
		ListView rows = calls.findViewById(R.id.listview);
		Screens.settle(10, () -> JobMembers.row(rows, "Amy") != null);
		assertTrue(Screens.texts(JobMembers.row(rows, "Amy")).contains("1分钟")); // her one call of a minute
		TestUsers.signIn(amy);
		Activity again = Screens.start(CallAndChatListActivity.class, new Intent());
		again.findViewById(R.id.right_title_button).performClick();
		Activity more = Screens.next(again);
		assertTrue(more instanceof CallAndChatFemamMoreActivity);
		more.findViewById(602).performClick();
		Activity history = Screens.next(more);
		assertTrue(history instanceof CallAndChatHistoryActivity);
		assertTrue(Screens.shows(history, "Carl"));
	}

	@Test
	public void womanWithdrawsCash() {
		RegistData dora = womanTakingCallsThenMan("Dora", "Dan");
		assertTrue(AnywhereClient.getInstance().getCallApi().callToShe(dora.getId()).isSuccess()); // earns her 10000 points
		TestUsers.signIn(dora);

		Activity more = Screens.start(CallAndChatFemamMoreActivity.class, new Intent());
		more.findViewById(601).performClick();
		Activity cash = Screens.next(more);
		assertTrue(cash instanceof ExtractCashActivity);
		Screens.settle(10, () -> Screens.texts(cash).contains("1万")); // the server's tickets replace the screen's defaults
		cash.findViewById(R.id.img_ticket1).performClick();
		assertTrue(Screens.texts(cash).contains("1元现金券"));
		cash.findViewById(R.id.text_name).performClick();
		Taps.answerChoiceDialog("王小丽");
		cash.findViewById(R.id.text_phone).performClick();
		Taps.answerChoiceDialog("13812345678");
		cash.findViewById(R.id.text_account).performClick();
		Taps.answerChoiceDialog("dora@alipay");
		cash.findViewById(R.id.button_submit).performClick();
		Screens.settle(10, cash::isFinishing);
		assertTrue(cash.isFinishing());
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void secondSubmitWaitsForTheFirstCashOrder() {
		RegistData ruth = womanTakingCallsThenMan("Ruth", "Sam");
		for (int i = 0; i < 2; i++) // his welcome coins pay for two calls: her points for two tickets
			assertTrue(AnywhereClient.getInstance().getCallApi().callToShe(ruth.getId()).isSuccess());
		TestUsers.signIn(ruth);
		Activity cash = Screens.start(ExtractCashActivity.class, new Intent());
		Screens.settle(10, () -> Screens.texts(cash).contains("1万"));
		answer(cash, R.id.text_name, "王小丽");
		answer(cash, R.id.text_phone, "13812345678");
		answer(cash, R.id.text_account, "ruth@alipay");
		cash.findViewById(R.id.button_submit).performClick();
		assertEquals("正在执行上一次请求，请稍等！", submit(cash)); // tapped again before the first order's answer
		Screens.settle(10, cash::isFinishing);
		assertEquals(1, AnywhereClient.getInstance().getPointsApi().userCashExchangeList(new BaseParam()).second.size());
	}

	@Test
	public void cashFormChecksItsFields() {
		JobMembers.member(server, "女", "Nora", false);
		Activity cash = Screens.start(ExtractCashActivity.class, new Intent());
		Screens.settle(10, () -> Screens.texts(cash).contains("1万")); // tickets loaded, no late toast
		assertEquals("姓名为空", submit(cash));
		assertEquals("姓名应该在2~14个字符", answer(cash, R.id.text_name, "王"));
		answer(cash, R.id.text_name, "王小丽");
		assertEquals("电话格式不正确", submit(cash));
		assertEquals("请输入正确手机号", answer(cash, R.id.text_phone, "2381234567"));
		answer(cash, R.id.text_phone, "13812345678");
		assertEquals("支付账号为空", submit(cash));
		assertFalse(cash.isFinishing());
	}

	/** taps submit on the cash form; the toast it shows */
	private static String submit(Activity cash) {
		cash.findViewById(R.id.button_submit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** taps a field of the cash form and answers its input dialog; the latest toast */
	private static String answer(Activity cash, int field, String text) {
		cash.findViewById(field).performClick();
		Taps.answerChoiceDialog(text);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void phoneStateAfterCallOpensRatingAndReport() {
		int eve = womanTakingCallsThenMan("Eve", "Fred").getId();
		Context app = RuntimeEnvironment.getApplication();
		// his call as the call screen keeps it
		PreferenceCacheHelper.saveCallAndChatCallId(app, AnywhereClient.getInstance().getCallApi().callToShe(eve).getCallId());

		// the exchange rings him from its number, he answers, hangs up
		phoneState(TelephonyManager.CALL_STATE_RINGING, "4001234567");
		phoneState(TelephonyManager.CALL_STATE_OFFHOOK, null);
		phoneState(TelephonyManager.CALL_STATE_IDLE, null);
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		Screens.settle(10, () -> shadowOf((android.app.Application) app).peekNextStartedActivity() != null);
		Intent next = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(CallOverScoreActivity.class.getName(), next.getComponent().getClassName());

		Activity score = Screens.start(CallOverScoreActivity.class, next);
		assertTrue(Screens.texts(score).contains("通话时长：1分0秒"));
		((RatingBar) score.findViewById(R.id.call_over_rating)).setRating(4);
		score.findViewById(R.id.call_over_submit).performClick();
		Screens.settle(10, score::isFinishing);
		assertEquals("评价成功，谢谢", ShadowToast.getTextOfLatestToast());

		Activity report = Screens.start(CallOverScoreActivity.class, next);
		report.findViewById(R.id.right_title_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("举报成功！", Screens.toast("举报成功！"));
	}

	private static void phoneState(int state, String number) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		if (number != null)
			intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		app.sendBroadcast(intent);
		Screens.settle(1, () -> true);
	}
}
