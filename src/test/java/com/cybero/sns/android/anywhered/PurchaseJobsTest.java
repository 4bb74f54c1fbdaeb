package com.cybero.sns.android.anywhered;

import static com.cybero.sns.android.anywhered.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.fentenix.sdk.main.FenteNix;
import com.ixvodex.hissian.result.RegistData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** VIP / coins / payment: the order is made on the local server, the payment SDK answers (and, paid, notifies the server), the screens show it. */
@RunWith(AppTestRunner.class)
public class PurchaseJobsTest {
	private static final String VIP_OFFER = "开通会员•独享女神甜蜜陪伴";

	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	@After
	public void unpaid() {
		FenteNix.setTestPaid(false);
	}

	/** the buy button of the list's row that shows the given text, once the server's list is shown */
	private static View buyButton(Activity screen, int listId, int buttonId, String rowText) {
		ListView list = (ListView) screen.findViewById(listId);
		Screens.settle(10, () -> {
			list.measure(0, 0);
			list.layout(0, 0, 480, 4000);
			return Screens.texts(list).contains(rowText);
		});
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Screens.texts(list.getChildAt(i)).contains(rowText)) {
				return list.getChildAt(i).findViewById(buttonId);
			}
		}
		throw new AssertionError(Screens.describe(screen));
	}

	/** pays on the pay-method screen with the SDK's cashier (started once the server made the order); shows its answer */
	private static Activity payWithSdk(Activity payMethod, String answer) {
		assertTrue(payMethod instanceof PayMethodActivity);
		payMethod.findViewById(R.id.pay_by_ipay).performClick();
		Screens.settle(10, () -> answer.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(answer, ShadowToast.getTextOfLatestToast());
		return payMethod;
	}

	/** the main screen on my centre, once it shows its VIP row */
	private static Activity personCentre() {
		Activity main = Screens.main(4);
		assertTrue(Screens.shows(main, "我的会员"));
		return main;
	}

	@Test
	public void buyVipPaidFromMyCentreMakesTheMemberVip() {
		RegistData reg = TestUsers.signIn("男", "vip");
		Activity centre = personCentre();
		assertTrue(Screens.texts(centre).contains(VIP_OFFER));
		FenteNix.setTestPaid(true);
		click(centre, "我的会员");
		Activity vip = Screens.next(centre);
		buyButton(vip, R.id.pay_list, R.id.buy_button, "78元").performClick();
		Activity result = Screens.next(payWithSdk(Screens.next(vip), "支付成功"));
		assertTrue(result instanceof VipPaymentActivity);
		assertTrue(TestUsers.serverMe().isVip());
		TestUsers.signIn(reg); // signed in again, my centre shows the member as the server has them
		Activity later = personCentre();
		assertTrue(Screens.texts(later).contains("会员还有90天到期，续费有惊喜"));
		assertFalse(Screens.texts(later).contains(VIP_OFFER));
	}

	@Test
	public void buyCoinsPaidFromMyAccountKeepsTheCredit() {
		TestUsers.signIn("女", "coins");
		int before = AnywhereClient.getInstance().getPointsApi().getUserPoints().getCoins();
		FenteNix.setTestPaid(true);
		Activity centre = personCentre();
		click(centre, "我的账户");
		Activity account = Screens.next(centre);
		account.findViewById(R.id.coins_row).performClick();
		Activity recharge = Screens.next(account);
		buyButton(recharge, R.id.itemListview, R.id.list_item_purchase_buy, "60金币").performClick();
		Activity result = Screens.next(payWithSdk(Screens.next(recharge), "支付成功"));
		assertTrue(result instanceof ScorePaymentActivity);
		assertEquals(before + 60, (int) AnywhereClient.getInstance().getPointsApi().getUserPoints().getCoins());
		click(result, "返回我的金币");
		click(centre, "我的账户"); // once it has reloaded the member from the server, my account shows the coins bought
		Activity again = Screens.next(centre);
		Screens.settle(10, () -> again.findViewById(603).isEnabled());
		assertEquals(String.valueOf(before + 60), ((TextView) again.findViewById(R.id.coins)).getText().toString());
	}

	@Test
	public void buyPointsUnpaidByDefaultShowsCancelled() {
		TestUsers.signIn("男", "points");
		Activity recharge = Screens.start(ScoreRechargeActivity.class, new Intent());
		int before = PreferenceCacheHelper.getUserIntegral(recharge);
		buyButton(recharge, R.id.itemListview, R.id.list_item_purchase_buy, "100积分").performClick();
		Activity payMethod = payWithSdk(Screens.next(recharge), FenteNix.CANCEL_INFO);
		assertNull(shadowOf(payMethod).getNextStartedActivity());
		assertFalse(payMethod.isFinishing());
		assertEquals(before, PreferenceCacheHelper.getUserIntegral(payMethod));
		assertEquals(before, (int) AnywhereClient.getInstance().getPointsApi().getUserPoints().getPoints());
	}

	@Test
	public void payByCardChecksTheCardThenOrdersOnServerAndShowsTheGatewaysAnswer() {
		TestUsers.signIn("女", "card");
		Activity vip = Screens.start(MemberShipActivity.class, new Intent());
		buyButton(vip, R.id.pay_list, R.id.buy_button, "30元").performClick();
		Activity payMethod = Screens.next(vip);
		payMethod.findViewById(R.id.pay_by_card).performClick();
		Activity card = Screens.next(payMethod);
		assertTrue(card instanceof RechargeCardActivity);

		((EditText) card.findViewById(R.id.number)).setText("1234567890123456");
		card.findViewById(R.id.submit).performClick();
		assertEquals("卡号输入有误", ShadowToast.getTextOfLatestToast());

		((EditText) card.findViewById(R.id.number)).setText("12345678901234567");
		((EditText) card.findViewById(R.id.password)).setText("123456789012345678");
		card.findViewById(R.id.submit).performClick();
		Screens.settle(20, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(PreferenceCacheHelper.isVip(card));
	}
}
