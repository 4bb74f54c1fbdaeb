package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.UserFileParam;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.server.DreamrunnerServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points and gifts: my account, earning points, history, redeeming prizes, sending and receiving gifts. */
@RunWith(AppTestRunner.class)
public class PointsJobsTest {
	private static DreamrunnerServer server;

	@BeforeClass
	public static void servers() throws Exception {
		server = TestServers.start();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static int points() {
		return AnywhereClient.getInstance().getPointsApi().getUserPoints().getPoints();
	}

	@Test
	public void myAccountShowsTheServersBalance() {
		JobMembers.member(server, "男", "Hank", false);
		JobMembers.buy(server, 2, 1); // 60 coins more, after the log-in
		Activity home = Screens.start(ScoreHomeActivity.class, new Intent());
		Screens.settle(10, () -> Screens.texts(home).contains("80"));
		assertEquals("80", ((android.widget.TextView) home.findViewById(R.id.coins)).getText().toString());
		assertEquals(80, PreferenceCacheHelper.getUserCoins(app()));
	}

	@Test
	public void earnPointsByCheckinAndTasks() {
		JobMembers.member(server, "女", "Gina", false);
		Activity home = Screens.start(ScoreHomeActivity.class, new Intent());
		Screens.settle(10, () -> home.findViewById(603).isEnabled());
		home.findViewById(603).performClick();
		Activity tasks = Screens.next(home);
		assertTrue(tasks instanceof ScoreTaskListActivity);
		ListView list = tasks.findViewById(R.id.scoreTaskList);
		Screens.settle(10, () -> JobMembers.row(list, "签到") != null);
		int before = points();
		JobMembers.row(list, "签到").findViewById(R.id.task_item_claim_button).performClick();
		Screens.settle(10, () -> JobMembers.row(list, "签到") == null);
		assertEquals(before + 5, points());
		assertEquals(before + 5, PreferenceCacheHelper.getUserIntegral(app()));

		// the bound phone's task waits to be claimed
		JobMembers.row(list, "绑定手机").findViewById(R.id.task_item_claim_button).performClick();
		Screens.settle(10, () -> JobMembers.row(list, "绑定手机") == null);
		assertEquals(before + 55, points());
		// the profile is not complete: its row opens the screen to complete it
		JobMembers.tapRow(list, "完善资料");
		assertTrue(Screens.next(tasks) instanceof ScoreFillDetailActivity);
	}

	@Test
	public void fillPhoneAndDetailsScreensPayTheirPoints() {
		RegistData kate = JobMembers.member(server, "女", "Kate", false);
		UserFileParam profile = new UserFileParam();
		profile.setSign("hello");
		profile.setVocation((short) 2);
		profile.setHomeProv("浙江");
		assertTrue(AnywhereClient.getInstance().getUserApi().editUserFile(profile, null).isSuccess());
		TestUsers.signIn(kate);
		PreferenceCacheHelper.saveUserPhoneState(app(), 0); // as the bind-phone screen leaves it
		int before = points();

		Activity phone = Screens.start(ScoreFillPhoneActivity.class, new Intent());
		assertTrue(Screens.texts(phone).contains("领取积分"));
		phone.findViewById(R.id.action).performClick();
		Screens.settle(10, phone::isFinishing);
		assertEquals(before + 50, points());

		Activity detail = Screens.start(ScoreFillDetailActivity.class, new Intent());
		assertTrue(Screens.texts(detail).contains("领取积分"));
		detail.findViewById(R.id.btn_accept).performClick();
		Screens.settle(10, detail::isFinishing);
		assertEquals(before + 80, points());
		assertEquals(before + 80, PreferenceCacheHelper.getUserIntegral(app()));
	}

	@Test
	public void pointsAndCoinsHistory() {
		JobMembers.member(server, "男", "Leo", false);
		assertTrue(AnywhereClient.getInstance().getPointsApi().checkin(null).isSuccess());
		Activity home = Screens.start(ScoreHomeActivity.class, new Intent());
		home.findViewById(601).performClick();
		Activity points = Screens.next(home);
		assertTrue(points instanceof ScoreHistoryActivity);
		assertTrue(Screens.shows(points, "每日签到"));
		home.findViewById(604).performClick();
		Activity coins = Screens.next(home);
		Screens.settle(10, () -> Screens.texts(coins).contains("注册奖励"));
		assertTrue(Screens.texts(coins).contains("金币记录"));
		assertTrue(Screens.texts(coins).contains("注册奖励"));
	}

	/** the prize list -> its detail, for the signed-in member */
	private static Activity prizeDetail(String prize) {
		Activity home = Screens.start(ScoreHomeActivity.class, new Intent());
		home.findViewById(602).performClick();
		Activity prizes = Screens.next(home);
		assertTrue(prizes instanceof ScoreGiftListActivity);
		ListView list = prizes.findViewById(R.id.listview);
		Screens.settle(10, () -> JobMembers.row(list, prize) != null);
		JobMembers.tapRow(list, prize);
		Activity detail = Screens.next(prizes);
		assertTrue(detail instanceof ScoreGiftDetailActivity);
		return detail;
	}

	@Test
	public void redeemPrizeWithAddress() {
		JobMembers.member(server, "男", "Max", false);
		JobMembers.buy(server, 0, 3); // 1300 points
		Activity detail = prizeDetail("话费充值卡10元");
		detail.findViewById(R.id.score_detail_exchangebtn).performClick();
		Activity address = Screens.next(detail);
		assertTrue(address instanceof ScoreGiftAddressActivity);
		((EditText) address.findViewById(R.id.name)).setText("马克");
		((EditText) address.findViewById(R.id.phone)).setText("13812345678");
		((EditText) address.findViewById(R.id.address)).setText("杭州市西湖区1号");
		address.findViewById(R.id.submit).performClick();
		Screens.settle(10, address::isFinishing);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals(300, points());

		Activity history = Screens.start(ScoreGiftExchangeHistoryActivity.class, new Intent());
		assertTrue(Screens.shows(history, "话费充值卡10元"));
	}

	@Test
	public void redeemOverTheBalanceIsRefused() {
		JobMembers.member(server, "男", "Ned", false);
		Activity detail = prizeDetail("蓝牙耳机");
		detail.findViewById(R.id.score_detail_exchangebtn).performClick();
		assertEquals(null, org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity());
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("积分不足，去赚取积分吗？"));
	}

	@Test
	public void sendGiftThenSheSeesIt() {
		RegistData ivy = JobMembers.member(server, "女", "Ivy", false);
		JobMembers.member(server, "男", "Jack", false);
		JobMembers.buy(server, 0, 1); // 100 points
		Activity send = Screens.start(SendGiftActivity.class, new Intent().putExtra("SENDGIFTUSERID", ivy.getId()));
		Screens.settle(10, () -> Screens.texts(send).contains("玫瑰"));
		ListView list = send.findViewById(R.id.listview);
		JobMembers.row(list, "玫瑰").findViewById(R.id.gift_item_firstrow).performClick();
		android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		android.widget.Spinner count = popup.getContentView().findViewById(R.id.gift_numberselect);
		count.getOnItemSelectedListener().onItemSelected(count, null, 1, 1); // 10 of them
		popup.getContentView().findViewById(R.id.gift_give).performClick();
		assertEquals("赠送礼物成功", Screens.toast("赠送礼物成功"));
		assertEquals(90, points());
		assertEquals(90, PreferenceCacheHelper.getUserIntegral(app())); // and the screen's balance

		TestUsers.signIn(ivy);
		Activity gifts = Screens.start(UserGiftListActivity.class, new Intent().putExtra("INTENT_USER_GIFT_TYPE", 0)
				.putExtra("INTENT_USER_GIFT_USERID", ivy.getId())); // as the person centre opens it
		assertTrue(Screens.shows(gifts, "Jack"));
	}
}
