package com.cybero.sns.android.anywhered;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.ixvodex.hissian.result.RegistData;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Another member's profile, friends, finding and adding friends, the black list; each change seen by the other member. */
@RunWith(AppTestRunner.class)
public class RelationJobsTest {
	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	static Activity profile(RegistData of) {
		Intent i = new Intent();
		i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", (int) of.getId());
		return Screens.start(FriendAndStrangerInfoActivity.class, i);
	}

	/** the title bar's "more" menu, and the item with that label chosen */
	static void menu(Activity a, String item) {
		a.findViewById(R.id.right_title_button).performClick();
		Screens.settle(1, () -> true);
		ViewGroup pop = (ViewGroup) a.getWindow().getDecorView().findViewWithTag("mPopMenu");
		JobMembers.tapRow((ListView) pop.getChildAt(0), item);
	}

	@Test
	public void profileFollowLikeRemarkReport() {
		RegistData her = Members.join("女", "主页小兰", 27.1, 117.1);
		RegistData me = Members.join("男", "主页阿伟", 27.1, 117.1);
		Activity p = profile(her);
		Screens.settle(10, () -> Screens.texts(p).contains("0次"));
		menu(p, "添加关注");
		assertEquals("关注成功", Screens.toast("关注成功"));

		p.findViewById(R.id.like_button).performClick();
		assertTrue(Screens.shows(p, "1次"));
		p.findViewById(R.id.like_button).performClick(); // a second tap takes the like back, a third gives it again
		assertTrue(Screens.shows(p, "0次"));
		p.findViewById(R.id.like_button).performClick();
		Screens.settle(10, () -> Screens.texts(p).contains("1次"));

		menu(p, "修改备注");
		Activity edit = Screens.next(p);
		((EditText) edit.findViewById(R.id.modify_usernick_nickname)).setText("兰兰");
		edit.findViewById(R.id.right_title_button).performClick();
		assertEquals("备注名修改成功", Screens.toast("备注名修改成功"));
		assertTrue(edit.isFinishing());
		Screens.returnResult(p, edit);
		assertEquals("兰兰", ((TextView) p.findViewById(R.id.screen_title)).getText().toString());

		menu(p, "举报");
		AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
		report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("举报成功！", Screens.toast("举报成功！"));

		// she sees the like on her page, and me among those who follow her
		Members.as(her);
		Activity own = profile(her);
		assertTrue(Screens.shows(own, "1次"));
		Activity friends = Screens.start(FriendsListInfoActivity.class, new Intent());
		Screens.settle(10, () -> "1".equals(((TextView) friends.findViewById(R.id.follow_count)).getText().toString()));
		friends.findViewById(R.id.btn_edit_category).performClick();
		Activity fans = Screens.next(friends);
		Screens.settle(10, () -> Screens.texts(fans).contains("主页阿伟"));
		assertEquals("粉丝", ((TextView) fans.findViewById(R.id.screen_title)).getText().toString());
		assertTrue(Screens.texts(fans).contains("主页阿伟"));
	}

	@Test
	public void findAndAddFriendThenBothAreFriends() {
		RegistData her = Members.join("女", "加友小青", 26.1, 116.1);
		RegistData me = Members.join("男", "加友阿华", 26.1, 116.1);
		SlidingFragmentActivity main = Screens.main(3); // conversations → 发起聊天 → the friends screen's title button
		ChatJobsTest.menu(main, main.findViewById(R.id.base_title_right_view), "发起聊天");
		Activity chooser = Screens.next(main);
		chooser.findViewById(R.id.right_title_button).performClick();
		Activity menu = Screens.next(chooser);
		menu.findViewById(R.id.wrapper_addfriendbyname).performClick();
		Activity add = Screens.next(menu);
		((EditText) add.findViewById(R.id.editTextSearch)).setText("加友小青");
		add.findViewById(R.id.ivTitleBtnFriendsSearch).performClick();
		ListView found = (ListView) add.findViewById(R.id.listview);
		Screens.settle(10, () -> Screens.texts(found).contains("+ 加关注"));
		assertTrue(Screens.texts(found).contains("加友小青"));
		Taps.click(found, "+ 加关注");
		assertEquals("添加关注成功", Screens.toast("添加关注成功"));
		assertTrue(Screens.texts(found).contains("√ 已关注"));

		// she follows back from my page: we are friends, each in the other's list
		Members.as(her);
		Activity mine = profile(me);
		Screens.settle(10, () -> Screens.texts(mine).contains("0次"));
		menu(mine, "添加关注");
		com.ixvodex.hissian.params.FriendParam friends = new com.ixvodex.hissian.params.FriendParam(); // her friends, as the server keeps them
		friends.setUserId(her.getId());
		friends.setFirst(0);
		friends.setLimit(100);
		Screens.settle(15, () -> {
			for (com.ixvodex.hissian.result.UserData u : AnywhereClient.getInstance().getFriendApi().userFriends(friends).getFriends())
				if ("加友阿华".equals(u.getName()))
					return true;
			return false;
		});
		boolean hasMe = false;
		for (com.ixvodex.hissian.result.UserData u : AnywhereClient.getInstance().getFriendApi().userFriends(friends).getFriends())
			hasMe |= "加友阿华".equals(u.getName());
		assertTrue(hasMe);
	}

	@Test
	public void blackList() {
		RegistData her = Members.join("女", "拉黑小紫", 25.1, 115.1);
		RegistData me = Members.join("男", "拉黑阿东", 25.1, 115.1);
		Activity p = profile(her);
		Screens.settle(10, () -> Screens.texts(p).contains("0次"));
		menu(p, "加入黑名单");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("加入黑名单成功", Screens.toast("加入黑名单成功"));

		// she can't follow me now
		Members.as(her);
		Activity mine = profile(me);
		Screens.settle(10, () -> Screens.texts(mine).contains("0次"));
		menu(mine, "添加关注");
		assertEquals("对方已将你加入黑名单", Screens.toast("对方已将你加入黑名单"));

		Members.as(me);
		Activity black = Screens.start(BlackUsersListActivity.class, new Intent());
		ListView list = (ListView) black.findViewById(R.id.listview);
		Screens.settle(10, () -> Screens.texts(list).contains("拉黑小紫"));
		JobMembers.tapRow(list, "拉黑小紫");
		Taps.clickInDialog("确认");
		assertEquals("从黑名单解除成功", Screens.toast("从黑名单解除成功"));
		assertFalse(Screens.texts(list).contains("拉黑小紫"));
	}

	@Test
	public void profileRefusesALongRemarkAndHidesContactsFromNonVips() {
		RegistData her = Members.join("女", "备注小梅", 20.1, 110.1);
		Members.join("男", "备注阿成", 20.1, 110.1);
		Activity p = profile(her);
		Screens.settle(10, () -> Screens.texts(p).contains("0次"));
		menu(p, "修改备注");
		Activity edit = Screens.next(p);
		((EditText) edit.findViewById(R.id.modify_usernick_nickname)).setText("一二三四五六七八九");
		edit.findViewById(R.id.right_title_button).performClick();
		assertEquals("备注最多只能8个字哦~", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());

		Taps.click(p, "QQ");
		AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("只有会员才能查看对方的QQ号码哦，赶紧成为会员获取ta的联系方式吧！", shadowOf(vip).getMessage().toString());
		vip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.settle(2, () -> !vip.isShowing());
		assertTrue(Screens.next(p) instanceof MemberShipActivity);
	}
}
