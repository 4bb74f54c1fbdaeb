package com.cybero.sns.android.anywhered;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.widget.HorizontialListView;
import com.easemob.chatchange.activity.LotActivity;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.result.UserFateData;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** People: nearby, filter, VIP zone, fate match and greeting. */
@RunWith(AppTestRunner.class)
public class PeopleJobsTest {
	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	@Test
	public void nearbyPeopleOpenTheirProfile() {
		RegistData her = Members.join("女", "附近小红", 31.2, 121.4);
		Members.join("男", "附近阿明", 31.2, 121.4);
		Activity nearby = Screens.start(NearbyActivity.class, new Intent());
		ListView list = (ListView) nearby.findViewById(R.id.listview);
		Screens.settle(10, () -> JobMembers.row(list, "附近小红") != null); // the adapter's row, as the tap takes it
		View row = JobMembers.row(list, "附近小红");
		assertTrue(Screens.texts(row).contains("0.00km"));
		assertTrue(Screens.texts(row).contains("魔羯")); // born on 1 January

		JobMembers.tapRow(list, "附近小红");
		Activity profile = Screens.next(nearby);
		assertTrue(profile instanceof FriendAndStrangerInfoActivity);
		assertEquals((int) her.getId(), profile.getIntent().getIntExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", 0));
	}

	@Test
	public void filterKeepsOnlyTheChosenSex() {
		Members.join("女", "筛选小芳", 28.5, 118.5);
		Members.join("男", "筛选阿杰", 28.5, 118.5);
		Members.join("男", "筛选的人", 28.5, 118.5);
		Activity nearby = Screens.start(NearbyActivity.class, new Intent());
		ListView list = (ListView) nearby.findViewById(R.id.listview);
		Screens.settle(10, () -> Screens.texts(list).contains("筛选阿杰"));
		assertTrue(Screens.texts(list).contains("筛选小芳"));

		nearby.findViewById(R.id.right_title_button).performClick();
		Activity pair = Screens.next(nearby);
		assertTrue(pair instanceof PairActivity);
		pair.findViewById(R.id.bt_pair_female).performClick();
		pair.findViewById(R.id.right_title_button).performClick();
		assertTrue(pair.isFinishing());
		shadowOf(nearby).receiveResult(pair.getIntent(), Activity.RESULT_OK, null);
		Screens.settle(10, () -> Screens.texts(list).contains("筛选小芳"));
		assertFalse(Screens.texts(list).contains("筛选阿杰"));
		assertTrue(Screens.texts(list).contains("筛选小芳"));
	}

	/** two women and then a man join at one place: his fate screen, once it shows its cards */
	private static Activity fateScreen(String her, String she, String him, double lat, double lng) {
		Members.join("女", her, lat, lng);
		Members.join("女", she, lat, lng);
		Members.join("男", him, lat, lng);
		Activity lot = Screens.start(LotActivity.class, new Intent());
		Screens.settle(10, () -> lot.findViewById(R.id.left_greet_button) != null && lot.findViewById(R.id.right_greet_button) != null);
		return lot;
	}

	@Test
	public void fateMatchAndGreeting() {
		Activity lot = fateScreen("缘分小美", "缘分小雅", "缘分阿强", 30.1, 120.1);
		UserFateData first = (UserFateData) lot.findViewById(R.id.left_card).getTag();
		assertTrue(first.getName().startsWith("缘分小"));

		lot.findViewById(R.id.left_greet_button).performClick();
		Screens.settle(10, () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());

		lot.findViewById(R.id.fate_title_layout).performClick();
		Activity category = Screens.next(lot);
		assertTrue(category instanceof LotCategoryActivity);
		Screens.settle(10, () -> category.findViewById(R.id.card_greet) != null);
		assertNotNull(category.findViewById(R.id.card_greet));
	}

	@Test
	public void aSecondGreetingIsRefused() {
		Activity lot = fateScreen("招呼小敏", "招呼小慧", "招呼阿斌", 21.1, 111.1);
		lot.findViewById(R.id.left_greet_button).performClick();
		assertEquals("打招呼成功", Screens.toast("打招呼成功"));
		lot.findViewById(R.id.left_greet_button).performClick(); // the app's own record of the greeting
		assertEquals("您已打过招呼!", ShadowToast.getTextOfLatestToast());

		// greeted today from another device: the server refuses, the screen tells
		UserFateData right = (UserFateData) lot.findViewById(R.id.right_card).getTag();
		assertTrue(AnywhereClient.getInstance().lotApi().sayHelloToGirl(right.getId()).isSuccess());
		lot.findViewById(R.id.right_greet_button).performClick();
		assertEquals("今天已经和TA打过招呼了", Screens.toast("今天已经和TA打过招呼了"));
	}

	/** a finger's tap on a view: down and up at its middle, then the tap is confirmed */
	static void tap(View parent, View child) {
		float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** a finger dragged slowly from the right edge to the left one */
	static void swipeLeft(View view) {
		float y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 2, y, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, view.getWidth() - 2 - (view.getWidth() - 4) * i / 10f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 2, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void vipZoneFromTheNearbyStrip() throws Exception {
		Members.join("女", "会员小丽", 29.1, 119.1);
		Members.vip();
		Members.join("男", "看会员", 29.1, 119.1);
		Activity nearby = Screens.start(NearbyActivity.class, new Intent());
		HorizontialListView head = (HorizontialListView) nearby.findViewById(R.id.mbc_fragment_headlist);
		Screens.settle(10, () -> head.getAdapter().getCount() > 2);

		// to the strip's end, where the last item opens the zone (its pictures come in meanwhile and widen the items)
		for (int i = 0; i < 10 && head.getChildAt(head.getChildCount() - 1).getRight() > head.getWidth(); i++)
			swipeLeft(head);
		tap(head, head.getChildAt(head.getChildCount() - 1));
		Activity vips = Screens.next(nearby);
		assertTrue(vips instanceof VipListActivity);
		Screens.settle(10, () -> Screens.texts(vips).contains("会员小丽"));
		assertTrue(Screens.texts(vips).contains("VIP"));
	}
}
