package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.app.slidingmenu.CustomSlidingActivity;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.msg.client.UDPClient;
import com.ixvodex.msg.client.UDPClientListener;
import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.TextBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Hashtable;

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
		ChatJobsTest.imLogin(me);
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

	@Test
	public void squareShowsTheRoomsMessagesAndSendsMine() {
		SlidingFragmentActivity main = Screens.start(SlidingFragmentActivity.class, new Intent().putExtra(CustomSlidingActivity.EXTRA_CURRENT_ACTION, 0));
		ListView list = (ListView) main.findViewById(R.id.chat_square_list_view);
		Screens.settle(10, () -> list.getAdapter() != null);
		// her phone (its own message client) says hello in the hall and leaves: one client per phone
		UDPClient phone = new UDPClient(new Member(her.getId()), false);
		try {
			assertTrue(phone.loginChatRoom(Msg.HALL_CHATROOM_ID, "Bea", "女").first.isOK());
			assertTrue(phone.sendMessages(hallText(her.getId(), "Bea", "大家晚上好")).isOK());
		} finally {
			phone.stop();
		}
		Screens.settle(5, () -> Screens.texts(main).contains("大家晚上好"));
		assertTrue(Screens.texts(main).containsAll(Arrays.asList("Bea", "大家晚上好")));

		// mine goes through the app server, which puts it into the room: it comes back from there
		((EditText) main.findViewById(R.id.chat_square_edittext_chat)).setText("我来了");
		main.findViewById(R.id.chat_square_button_send).performClick();
		Screens.settle(5, () -> Screens.texts(main).contains("我来了"));
		assertTrue(Screens.texts(main).contains("我来了"));
	}
}
