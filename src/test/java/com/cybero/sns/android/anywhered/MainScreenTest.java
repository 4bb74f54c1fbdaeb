package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.FriendsListFragment;
import com.cybero.sns.android.anywhered.fragment.HallChatFragment;
import com.cybero.sns.android.anywhered.fragment.MbcFragment;
import com.cybero.sns.android.anywhered.fragment.PersonCenterFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatchange.activity.ChatAllHistoryFragment;
import com.ixvodex.hissian.result.RegistData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** A signed-in user: launcher -> splash -> main screen, each tab of the tab bar with its data, the left menu. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {
	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	@Test
	public void signedInUserGoesThroughTheTabs() {
		RegistData lily = TestUsers.signIn("女", "Lily");
		RegistData tom = TestUsers.signIn("男", "Tom");
		AnywhereClient.getInstance().getFriendApi().requestFriend(lily.getId());
		TestUsers.signIn(lily);
		Members.place(-33.87, 151.21); // a place of their own: other tests' members stand elsewhere
		AnywhereClient.getInstance().getFriendApi().follow(tom.getId());
		TestUsers.signIn(tom);
		Taps.located(-33.87, 151.21);

		Activity launcher = Screens.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		Activity splash = Screens.next(launcher);
		Screens.settle(15, splash::isFinishing);
		SlidingFragmentActivity main = (SlidingFragmentActivity) Screens.next(splash);
		String me = String.valueOf(tom.getId());
		Screens.settle(10, () -> TestServers.messages().members("hall").contains(me));
		assertTrue(shown(main) instanceof HallChatFragment);
		assertTrue(TestServers.messages().members("hall").contains(me));

		EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		hello.setChatType(EMMessage.ChatType.Chat);
		hello.setFrom(String.valueOf(lily.getId()));
		hello.setTo(me);
		hello.addBody(new TextMessageBody("hello Tom"));
		assertTrue(EMChatManager.getInstance().receive(hello));
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_container_toolbar)).getChildAt(0);
		Screens.settle(5, () -> "1".contentEquals(((TextView) ((ViewGroup) tabs.getChildAt(3)).getChildAt(2)).getText()));
		assertTrue(((ViewGroup) tabs.getChildAt(3)).getChildAt(2).isShown());

		List<String> nearby = open(main, tabs, 1, MbcFragment.class, "Lily");
		assertTrue(nearby.toString(), nearby.contains("Lily"));
		List<String> friends = open(main, tabs, 2, FriendsListFragment.class, "Lily");
		assertTrue(friends.toString(), friends.contains("Lily") && !friends.contains("你还没有好友"));
		List<String> chats = open(main, tabs, 3, ChatAllHistoryFragment.class, "hello Tom");
		assertTrue(chats.toString(), chats.contains("Lily") && chats.contains("hello Tom"));
		List<String> center = open(main, tabs, 4, PersonCenterFragment.class, "Tom");
		assertTrue(center.toString(), center.contains("Tom") && center.contains(me));
		// no photo of his own: the default picture that Picasso decodes shows in its place
		ImageView avatar = (ImageView) main.findViewById(R.id.person_center_avatar);
		Screens.settle(5, () -> avatar.getDrawable() instanceof BitmapDrawable);
		assertTrue(String.valueOf(avatar.getDrawable()), avatar.getDrawable() instanceof BitmapDrawable);

		// the left menu: dragged open along the title bar, it shows my name; a row closes it on its tab
		long t = SystemClock.uptimeMillis();
		main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 30, 0));
		for (int x = 30; x <= 290; x += 20)
			main.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 30, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 290, 30, 0));
		Screens.settle(1, () -> false);
		assertTrue(main.isMenuShowing());
		assertEquals("Tom", ((TextView) main.findViewById(R.id.sliding_menu_name)).getText().toString());
		((ViewGroup) main.findViewById(R.id.sliding_menu_items)).getChildAt(1).performClick();
		Screens.settle(1, () -> false);
		assertFalse(main.isMenuShowing());
		assertTrue(shown(main) instanceof HallChatFragment);
	}

	/** clicks the tab, waits for its fragment to show the text; answers what the fragment shows */
	private static List<String> open(SlidingFragmentActivity main, ViewGroup tabs, int tab, Class<?> type, String text) {
		tabs.getChildAt(tab).performClick();
		Screens.settle(10, () -> Screens.texts(shown(main).getView()).contains(text));
		assertTrue(type.isInstance(shown(main)));
		return Screens.texts(shown(main).getView());
	}

	/** the main fragment on screen */
	private static Fragment shown(SlidingFragmentActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f.isVisible() && f.getId() == R.id.layout_container_fragment)
				return f;
		return null;
	}
}
