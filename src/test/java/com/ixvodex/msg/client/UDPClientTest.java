package com.ixvodex.msg.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvodex.msg.server.MsgServer;
import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.Pair;
import com.ixvodex.msg.share.TextBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The message client's jobs against the local stand-in server. */
public class UDPClientTest {

	static class User implements UDPClientListener {
		final String uid;
		final String sid;
		final BlockingQueue<Msg> hall = new LinkedBlockingQueue<Msg>();

		User(String uid, String sid) {
			this.uid = uid;
			this.sid = sid;
		}

		public String getUid() { return uid; }
		public String getSid() { return sid; }
		public String getClientVersion() { return "test"; }
		public void receivedHallMsg(Msg msg) { hall.add(msg); }
		public void receivedChatRoomMsg(Msg msg) { }
	}

	private MsgServer server;
	private final List<UDPClient> clients = new ArrayList<UDPClient>();

	@Before
	public void startServer() throws Exception {
		server = MsgServer.start(0).useForClients();
	}

	@After
	public void stop() {
		for (UDPClient client : clients) {
			client.stop();
		}
		server.close();
		System.clearProperty(UDPClient.SERVER_HOST_PROPERTY);
		System.clearProperty(UDPClient.SERVER_PORT_PROPERTY);
	}

	private UDPClient client(User user) {
		UDPClient client = new UDPClient(user, false);
		clients.add(client);
		return client;
	}

	@Test
	public void loginToHall() {
		Pair<MsgResult, Queue<Msg>> result = client(new User("101", "s101")).loginChatRoom("hall", "101", "男");
		assertTrue(result.first.toString(), result.first.isOK());
		assertNotNull(result.second);
		assertTrue(server.members("hall").contains("101"));
	}

	@Test
	public void messageReachesTheRoomsOtherMember() throws Exception {
		User alice = new User("201", "s201");
		User bob = new User("202", "s202");
		UDPClient a = client(alice);
		UDPClient b = client(bob);
		assertTrue(a.loginChatRoom("hall", "201", "女").first.isOK());
		assertTrue(b.loginChatRoom("hall", "202", "男").first.isOK());

		Msg msg = new Msg();
		msg.setType(Msg.Type.CHATROOM);
		msg.setReceiver(Msg.HALL_CHATROOM_ID);
		msg.setSender("201");
		TextBody text = new TextBody();
		text.setMessage("hello hall");
		msg.setTextBody(text);
		assertTrue(a.sendMessages(msg).isOK());

		Msg received = bob.hall.poll(5, TimeUnit.SECONDS);
		assertNotNull(received);
		assertEquals(msg.getId(), received.getId());
		assertEquals("hello hall", received.getTextBody().getMessage());
		assertNull(alice.hall.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void helloAndEcho() throws Exception {
		UDPClient client = client(new User("301", "s301"));
		for (int i = 0; i < 50 && !client.isUdpOnline(); i++) {// the server answers the first hello
			Thread.sleep(100);
		}
		assertTrue(client.isUdpOnline());
		assertTrue(server.echo("301", 3000));
	}

	@Test
	public void leaveRoom() {
		UDPClient client = client(new User("401", "s401"));
		assertTrue(client.loginChatRoom("hall", "401", "男").first.isOK());
		assertTrue(client.inChatRoom("hall").second);
		assertTrue(client.logoutChatRoom("hall").isOK());
		assertFalse(server.members("hall").contains("401"));
	}

	@Test
	public void loginRefused() {
		UDPClient client = client(new User("501", ""));// no session
		Pair<MsgResult, Queue<Msg>> result = client.loginChatRoom("hall", "501", "男");
		assertEquals(MsgResult.GLOBAL.USER_NOT_EXIST, result.first.getResult());
		assertFalse(server.members("hall").contains("501"));
	}

	@Test
	public void secondLoginTooFast() {
		UDPClient client = client(new User("601", "s601"));
		assertTrue(client.loginChatRoom("hall", "601", "男").first.isOK());
		assertEquals(MsgResult.GLOBAL.ACTION_TOO_FASET, client.loginChatRoom("hall", "601", "男").first.getResult());
	}
}
