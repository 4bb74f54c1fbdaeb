package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.CountInfo;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.widget.PopMenuIOS;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatchange.activity.ChatMsgActivity;
import com.easemob.chatchange.activity.ImageGridActivity;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.result.UserData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.io.FileOutputStream;

/** Chat: the conversation list, starting a chat, one-to-one and group chat (text, picture, voice), reporting. */
@RunWith(AppTestRunner.class)
public class ChatJobsTest {
	RegistData me, her;

	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	@Before
	public void signIn() {
		her = TestUsers.signIn("女", "Bea");
		me = TestUsers.signIn("男", "Al");
	}

	void receive(String text) {
		EMMessage in = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		in.setFrom(String.valueOf(her.getId()));
		in.addBody(new TextMessageBody(text));
		EMChatManager.getInstance().receive(in);
	}

	static void clickRow(AbsListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	/** opens the title bar's menu and picks the item with the label */
	static void menu(Activity activity, View titleButton, String label) {
		titleButton.performClick();
		ListView pop = find(find(activity.getWindow().getDecorView(), PopMenuIOS.class), ListView.class);
		for (int i = 0; i < pop.getCount(); i++) {
			if (label.equals(((CountInfo) pop.getItemAtPosition(i)).getLabel())) {
				clickRow(pop, i);
				return;
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	/** the first view of the type in the tree */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	ChatMsgActivity chatWithHer() {
		UserData user = new UserData();
		user.setId(her.getId());
		user.setName("Bea");
		return Screens.start(ChatMsgActivity.class, new Intent().putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user));
	}

	/** a group of mine (made as a VIP) with the member in it: its IM group id */
	static String groupWith(RegistData member) throws Exception {
		JobMembers.vip(TestServers.start());
		GroupBaseParam group = new GroupBaseParam();
		group.setName("Tea club");
		group.setMembers(java.util.Collections.singletonList(member.getId()));
		return AnywhereClient.getInstance().getGroupApi().addGroup(group).getEasemobGrpId();
	}

	static void send(Activity chat, String text) {
		((EditText) chat.findViewById(R.id.et_chat_input)).setText(text);
		chat.findViewById(R.id.btn_chat_send).performClick();
	}

	static String lastText(EMConversation conversation) {
		return ((TextMessageBody) conversation.getLastMessage().getBody()).getMessage();
	}

	/** the phone's pictures: the one picture at path */
	public static class Images extends ContentProvider {
		static String path;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void incomingMessageShowsUnreadInConversationsThenInChat() {
		SlidingFragmentActivity main = Screens.main(3);
		receive("你好呀");
		ListView list = (ListView) main.findViewById(R.id.lv_conversation);
		List<String> shown = Arrays.asList("Bea", "你好呀", "1");
		Screens.settle(5, () -> Screens.texts(main).containsAll(shown));
		assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(shown));

		clickRow(list, 0);
		Activity chat = Screens.next(main);
		assertTrue(chat instanceof ChatMsgActivity);
		assertTrue(Screens.texts(chat).contains("你好呀"));
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
	}

	@Test
	public void conversationsDeleteChecked() {
		receive("在吗");
		SlidingFragmentActivity main = Screens.main(3);
		ListView list = (ListView) main.findViewById(R.id.lv_conversation);
		menu(main, main.findViewById(R.id.base_title_right_view), "删除");
		clickRow(list, 0);
		main.findViewById(R.id.tv_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.settle(1, () -> false);
		assertEquals(0, list.getCount());
		assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
	}

	@Test
	public void textMessageSentAndAnsweredEmptyRefused() {
		Screens.main(3); // the main screen, behind every chat, tells the IM service the app is ready for messages
		ChatMsgActivity chat = chatWithHer();
		chat.findViewById(R.id.btn_chat_send).performClick();
		assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());

		send(chat, "晚上好");
		Screens.settle(5, () -> chat.conversation.getLastMessage().status == EMMessage.Status.SUCCESS);
		assertEquals("晚上好", lastText(chat.conversation));
		assertEquals(EMMessage.Status.SUCCESS, chat.conversation.getLastMessage().status);
		assertTrue(Screens.texts(chat).contains("晚上好"));

		receive("晚上好呀"); // her answer, while the chat is open
		assertTrue(Screens.shows(chat, "晚上好呀"));
		assertEquals(0, chat.conversation.getUnreadMsgCount());
	}

	@Test
	public void pictureAndVoiceSent() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.jpg");
		android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
		Images.path = picture.getPath();
		Robolectric.setupContentProvider(Images.class, "media");

		ChatMsgActivity chat = chatWithHer();
		chat.findViewById(R.id.btn_chat_more).performClick();
		chat.findViewById(R.id.btn_chat_picture).performClick();
		Intent pick = shadowOf(chat).peekNextStartedActivityForResult().intent;
		Activity grid = Screens.next(chat);
		assertTrue(grid instanceof ImageGridActivity);
		clickRow(find(grid.getWindow().getDecorView(), GridView.class), 0);
		shadowOf(chat).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
		Screens.settle(5, () -> chat.conversation.getLastMessage().status == EMMessage.Status.SUCCESS);
		assertEquals(EMMessage.Type.IMAGE, chat.conversation.getLastMessage().getType());
		assertEquals(EMMessage.Status.SUCCESS, chat.conversation.getLastMessage().status);

		chat.findViewById(R.id.btn_chat_voice_mode).performClick();
		View speak = chat.findViewById(R.id.btn_chat_press_to_speak);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Thread.sleep(1100);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		Screens.settle(5, () -> chat.conversation.getLastMessage().status == EMMessage.Status.SUCCESS);
		assertEquals(EMMessage.Type.VOICE, chat.conversation.getLastMessage().getType());
		assertEquals(EMMessage.Status.SUCCESS, chat.conversation.getLastMessage().status);
	}

	@Test
	public void startChatWithFriendFromConversationsMenu() {
		AnywhereClient.getInstance().getFriendApi().follow(her.getId());
		TestUsers.signIn(her);
		AnywhereClient.getInstance().getFriendApi().follow(me.getId());
		TestUsers.signIn(me);
		// a member without a profile photo is sent to complete the profile first (RegistComplementActivity): done
		Members.profileDone();
		SlidingFragmentActivity main = Screens.main(3);
		menu(main, main.findViewById(R.id.base_title_right_view), "发起聊天");
		Activity friends = Screens.next(main);
		assertTrue(friends instanceof ChatFriendsGroupActivity);
		ListView list = find(friends.getWindow().getDecorView(), ListView.class);
		Screens.settle(10, () -> Screens.texts(friends).contains("Bea"));
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof UserDataExt) {
				clickRow(list, i);
			}
		}
		Activity chat = Screens.next(friends);
		assertTrue(chat instanceof ChatMsgActivity);
		assertTrue(Screens.texts(chat).contains("Bea"));
	}

	@Test
	public void groupChatMessageGoesToTheGroup() throws Exception {
		String groupId = groupWith(her);
		ChatMsgActivity chat = Screens.start(ChatMsgActivity.class, new Intent().putExtra("chatType", 2).putExtra("groupId", groupId));
		assertTrue(Screens.shows(chat, "Tea club"));
		send(chat, "大家好");
		Screens.settle(5, () -> chat.conversation.getLastMessage().status == EMMessage.Status.SUCCESS);
		EMMessage sent = chat.conversation.getLastMessage();
		assertEquals(EMMessage.Status.SUCCESS, sent.status);
		assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
		assertEquals(groupId, sent.getTo());
		assertTrue(Screens.texts(chat).contains("大家好"));
	}

	@Test
	public void reportFromChatMenu() {
		receive("加我微信买东西");
		ChatMsgActivity chat = chatWithHer();
		menu(chat, chat.getWindow().getDecorView().findViewWithTag("mRightTitleButton"), "举报");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("举报成功！", Screens.toast("举报成功！"));
	}
}
