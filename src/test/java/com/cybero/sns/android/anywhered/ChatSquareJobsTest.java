package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.easemob.chatchange.activity.ChatMsgActivity;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.msg.client.UDPClient;
import com.ixvodex.msg.client.UDPClientListener;
import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.TextBody;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/** The chat square over the message server, and red packets. */
@RunWith(AppTestRunner.class)
public class ChatSquareJobsTest {
	RegistData me, her;

	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
	}

	@Before
	public void signIn() {
		her = TestUsers.signIn("女", "Bea");
		me = TestUsers.signIn("男", "Al");
		stopMessageClient();
	}

	/** the app's message client is static and outlives a test's application: each test starts its own, as after a log-out */
	@After
	public void stopMessageClient() {
		((Anywhered) RuntimeEnvironment.getApplication()).changUDPserves();
	}

	/** another member's phone in the chat square */
	static class Member implements UDPClientListener {
		final String uid;

		Member(int id) {
			uid = String.valueOf(id);
		}

		public String getUid() {
			return uid;
		}

		public String getSid() {
			return "s" + uid;
		}

		public String getClientVersion() {
			return "1";
		}

		public void receivedHallMsg(Msg msg) {
		}

		public void receivedChatRoomMsg(Msg msg) {
		}
	}

	/** a text message to the hall from the member */
	static Msg hallText(int sender, String name, String text) {
		Msg msg = new Msg();
		msg.setType(Msg.Type.CHATROOM);
		msg.setcType(Msg.ContentType.TXT);
		msg.setReceiver(Msg.HALL_CHATROOM_ID);
		msg.setSender(String.valueOf(sender));
		TextBody body = new TextBody();
		body.setMessage(text);
		msg.setTextBody(body);
		Hashtable<String, String> attributes = new Hashtable<String, String>();
		attributes.put("subMsgType", "11");
		attributes.put("nickname", name);
		msg.addAttribute(attributes);
		return msg;
	}

	/** the main screen's hall, once the signed-in member is in the hall room */
	static SlidingFragmentActivity hall() {
		SlidingFragmentActivity main = Screens.main(0);
		ListView list = (ListView) main.findViewById(R.id.chat_square_list_view);
		String uid = String.valueOf(Taps.me().getId());
		Screens.settle(10, () -> list.getAdapter() != null && TestServers.messages().members(Msg.HALL_CHATROOM_ID).contains(uid));
		return main;
	}

	/** her phone (its own message client) sends the message to the hall and leaves: one client per phone */
	void fromHerPhone(Msg msg) {
		UDPClient phone = new UDPClient(new Member(her.getId()), false);
		try {
			assertTrue(phone.loginChatRoom(Msg.HALL_CHATROOM_ID, "Bea", "女").first.isOK());
			assertTrue(phone.sendMessages(msg).isOK());
		} finally {
			phone.stop();
		}
	}

	@Test
	public void squareShowsTheRoomsMessagesAndSendsMine() {
		SlidingFragmentActivity main = hall();
		fromHerPhone(hallText(her.getId(), "Bea", "大家晚上好"));
		Screens.settle(5, () -> Screens.texts(main).contains("大家晚上好"));
		assertTrue(Screens.texts(main).containsAll(Arrays.asList("Bea", "大家晚上好")));

		// mine goes through the app server, which puts it into the room: it comes back from there
		((EditText) main.findViewById(R.id.chat_square_edittext_chat)).setText("我来了");
		main.findViewById(R.id.chat_square_button_send).performClick();
		Screens.settle(5, () -> Screens.texts(main).contains("我来了"));
		assertTrue(Screens.texts(main).contains("我来了"));
	}

	/** her question in the hall, with two answers */
	SlidingFragmentActivity herQuestion() {
		return herQuestion(hall());
	}

	SlidingFragmentActivity herQuestion(SlidingFragmentActivity main) {
		Msg question = hallText(her.getId(), "Bea", "你更喜欢谁？");
		Hashtable<String, String> attributes = new Hashtable<String, String>();
		attributes.put("subMsgType", "13");
		attributes.put("questionId", "12");
		attributes.put("answers", "A#B");
		attributes.put("descs", "美国队长#蝙蝠侠");
		attributes.put("answerIds", "1#2");
		question.addAttribute(attributes);
		fromHerPhone(question);
		Screens.settle(5, () -> Screens.texts(main).contains("A 美国队长"));
		return main;
	}

	@Test
	public void questionInTheHallShowsItsAnswers() {
		assertTrue(Screens.texts(herQuestion()).containsAll(Arrays.asList("Bea", "你更喜欢谁？", "A 美国队长", "B 蝙蝠侠")));
	}

	@Test
	public void vipsAnswerAccepted() throws Exception {
		Members.vip();
		SlidingFragmentActivity main = herQuestion();
		Taps.click(main, "B 蝙蝠侠");
		// the hall takes an accepted answer as its message sent (sendTextMessage): the screen's result is OK
		Screens.settle(5, () -> shadowOf(main).getResultCode() == Activity.RESULT_OK);
		assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
		assertTrue(Screens.shows(main, "蝙蝠侠"));
	}

	/** with ten messages and more in the hall, the answer and my text still come last in it */
	@Test
	public void vipsAnswerShowsInAHallOfTenMessagesAndMore() throws Exception {
		Members.vip();
		SlidingFragmentActivity main = hall();
		ListView list = (ListView) main.findViewById(R.id.chat_square_list_view);
		try {
			for (int i = Anywhered.getHxMsg().size(); i < 9; i++) // the hall keeps earlier tests' messages
				fromHerPhone(hallText(her.getId(), "Bea", "消息" + i));
			Screens.settle(5, () -> list.getAdapter().getCount() >= 9);
			Taps.click(herQuestion(main), "B 蝙蝠侠"); // her question is the tenth
			Screens.settle(5, () -> lastRowShows(list, "蝙蝠侠"));
			assertTrue(lastRowShows(list, "蝙蝠侠"));
			// and so does a text of mine, which comes back from the room
			((EditText) main.findViewById(R.id.chat_square_edittext_chat)).setText("我来了");
			main.findViewById(R.id.chat_square_button_send).performClick();
			Screens.settle(5, () -> lastRowShows(list, "我来了"));
			assertTrue(lastRowShows(list, "我来了"));
		} finally {
			Taps.app().clearLocalData(); // as a log-out: the hall's messages go, the tests after see their own
		}
	}

	private static boolean lastRowShows(ListView list, String text) {
		return Screens.texts(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).contains(text);
	}

	@Test
	public void nonVipsAnswerShowsTheRefusal() {
		Taps.click(herQuestion(), "B 蝙蝠侠");
		assertEquals("你当前不是VIP", Screens.toast("你当前不是VIP"));
	}

	/** from the hall's "+" panel to the red packet screen */
	static Activity hallRedPacketScreen(Activity main) {
		main.findViewById(R.id.chat_square_toggle_emoji).performClick();
		main.findViewById(R.id.chat_square_keyboard).performClick();
		GridView more = (GridView) main.findViewById(R.id.funcation_gv);
		more.performItemClick(more.getAdapter().getView(0, null, more), 0, 0);
		return Screens.next(main);
	}

	@Test
	public void squaresMorePanelOpensTheRedPacketScreen() {
		assertTrue(hallRedPacketScreen(hall()) instanceof CreatRedPackgeActivity);
	}

	/** the group chat screen, with its controller (to come back to it) */
	static ActivityController<ChatMsgActivity> groupChat(String groupId) {
		return Robolectric.buildActivity(ChatMsgActivity.class, new Intent().putExtra("chatType", 2).putExtra("groupId", groupId)).setup();
	}

	/** from the chat's "+" panel to the red packet screen: a lucky packet of the coins in the count of shares */
	static Activity sendRedPacket(Activity chat, String coins, String count) {
		chat.findViewById(R.id.btn_chat_more).performClick();
		chat.findViewById(R.id.btn_chat_red_packet).performClick();
		return send(Screens.next(chat), coins, count);
	}

	/** on the red packet screen: a lucky packet of the coins in the count of shares */
	static Activity send(Activity create, String coins, String count) {
		assertTrue(create instanceof CreatRedPackgeActivity);
		// the screen's own names: edit_count holds the coins, edit_coins the number of packets
		((EditText) create.findViewById(R.id.edit_count)).setText(coins);
		((EditText) create.findViewById(R.id.edit_coins)).setText(count);
		create.findViewById(R.id.button_send).performClick();
		return create;
	}

	@Test
	public void redPacketOverTheBalanceRefused() throws Exception {
		Activity create = sendRedPacket(groupChat(ChatJobsTest.groupWith(her)).get(), "100", "2");
		List<String> refusal = Arrays.asList("发送红包失败", "金币不足，赶紧去充值金币吧");
		Screens.settle(5, () -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(refusal));
		assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(refusal));
		assertFalse(create.isFinishing());
	}

	@Test
	public void groupRedPacketSentOpenedAndSeen() throws Exception {
		String groupId = ChatJobsTest.groupWith(her);
		ActivityController<ChatMsgActivity> controller = groupChat(groupId);
		ChatMsgActivity chat = controller.get();
		Activity create = sendRedPacket(chat, "20", "2"); // a new member's welcome coins
		Screens.settle(5, create::isFinishing);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		controller.pause().resume();
		ListView list = chat.listView;
		View packet = list.getAdapter().getView(list.getCount() - 1, null, list);
		packet.findViewById(R.id.ll_chat_bubble).performClick();
		assertTrue(opened(chat).containsAll(Arrays.asList("Al的红包", "1/2个红包已领取")));
	}

	/** opens the packet whose row was tapped on the screen: what its detail screen shows */
	static List<String> opened(Activity from) {
		Screens.settle(5, () -> shadowOf(from).peekNextStartedActivity() != null);
		Activity open = Screens.next(from);
		assertTrue(open instanceof OpenRedPackgeActivity);
		open.findViewById(R.id.red_package_open_button).performClick();
		Screens.settle(5, open::isFinishing);
		Activity detail = Screens.next(open);
		assertTrue(detail instanceof RedPackageDetailActivity);
		Screens.settle(5, () -> Screens.texts(detail).contains("1/2个红包已领取"));
		return Screens.texts(detail);
	}

	@Test
	public void hallRedPacketOpenedByAnotherMember() {
		TestUsers.signIn(her);
		SlidingFragmentActivity main = hall();
		Activity create = send(hallRedPacketScreen(main), "20", "2");
		Screens.settle(5, create::isFinishing);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) main.findViewById(R.id.chat_square_list_view);
		Screens.settle(5, () -> JobMembers.row(list, "恭喜发财，大吉大利") != null);
		// another member, signed in on this phone, taps it in the hall
		TestUsers.signIn(me);
		JobMembers.row(list, "恭喜发财，大吉大利").findViewById(R.id.msg_container).performClick();
		assertTrue(opened(main).containsAll(Arrays.asList("Bea的红包", "1/2个红包已领取")));
	}
}
