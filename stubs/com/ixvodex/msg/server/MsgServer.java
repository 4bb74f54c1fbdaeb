// Stand-in for the app's UDP message server (chat rooms; the real one is not available here): listens on localhost only.
package com.ixvodex.msg.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvodex.msg.client.MsgResult;
import com.ixvodex.msg.client.UDPClient;
import com.ixvodex.msg.client.impl.HexUtil;
import com.ixvodex.msg.client.impl.Secret;
import com.ixvodex.msg.client.impl.UDPObject;
import com.ixvodex.msg.client.impl.chatroom.LoginRequest;
import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.Pair;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Speaks UDPClient's wire format (json UDPObject, sealed by Secret): answers hello (-1), login (-4), logout (-5)
 * and "am I in the room" (-6), relays sent messages (-3) to the room's other members, takes the app server's
 * messages for a room ({@link #post}), keeps each room's last top messages for the login answer, and can echo (-2) a user. Start: {@link #start(int)} or main [port].
 */
public class MsgServer implements Closeable {

	private static final int TOP_MESSAGES = 4;
	private static volatile MsgServer forClients;

	private final DatagramSocket socket;
	private final Thread thread;
	private final Gson gson = new Gson();
	private volatile boolean running = true;

	private final Map<String, SocketAddress> addresses = new ConcurrentHashMap<String, SocketAddress>();
	private final Map<String, Set<String>> rooms = new ConcurrentHashMap<String, Set<String>>();
	private final Map<String, LinkedList<Msg>> topMessages = new ConcurrentHashMap<String, LinkedList<Msg>>();
	private final Map<String, CompletableFuture<Boolean>> echoes = new ConcurrentHashMap<String, CompletableFuture<Boolean>>();
	/** answers already given, by request seqId: a repeated request gets the same answer and is not done twice */
	private final Map<String, UDPObject> answered = Collections.synchronizedMap(new LinkedHashMap<String, UDPObject>() {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, UDPObject> eldest) {
			return size() > 2000;
		}
	});

	private MsgServer(int port) throws SocketException {
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		thread = new Thread(this::receiveLoop, "MsgServer-" + socket.getLocalPort());
		thread.setDaemon(true);
		thread.start();
	}

	/** starts on 127.0.0.1 at the given port, 0 for a free one */
	public static MsgServer start(int port) throws SocketException {
		return new MsgServer(port);
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	/** points UDPClients made from now on in this JVM at this server (the ixvodex.msg.host/port settings) */
	public MsgServer useForClients() {
		System.setProperty(UDPClient.SERVER_HOST_PROPERTY, "127.0.0.1");
		System.setProperty(UDPClient.SERVER_PORT_PROPERTY, String.valueOf(getPort()));
		forClients = this;
		return this;
	}

	/** the server that this JVM's clients use (the last useForClients), or null */
	public static MsgServer forClients() {
		return forClients;
	}

	/** the app server's delivery of a message into its room (the receiver): to every member, its sender too */
	public void post(Msg msg) throws Exception {
		LinkedList<Msg> messages = new LinkedList<Msg>(Collections.singletonList(msg));
		deliver(null, msg.getReceiver(), messages, gson.toJson(messages));
	}

	public Set<String> members(String room) {
		Set<String> set = rooms.get(room);
		return set == null ? Collections.<String>emptySet() : new HashSet<String>(set);
	}

	/** whether a packet of this user has come in since it last exited */
	public boolean isConnected(String uid) {
		return addresses.containsKey(uid);
	}

	/** sends an echo to the user and waits for its answer */
	public boolean echo(String uid, long timeoutMillis) {
		UDPObject echo = new UDPObject("", "", uid, -2);
		CompletableFuture<Boolean> answer = new CompletableFuture<Boolean>();
		echoes.put(echo.getSeqId(), answer);
		try {
			send(echo);
			return answer.get(timeoutMillis, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			return false;
		} finally {
			echoes.remove(echo.getSeqId());
		}
	}

	@Override
	public void close() {
		running = false;
		socket.close();
	}

	private void receiveLoop() {
		byte[] buffer = new byte[8192];
		while (running) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
			} catch (Exception e) {
				if (running) {
					System.err.println("MsgServer receive: " + e);
				}
				continue;
			}
			byte[] data = new byte[packet.getLength()];
			System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
			try {
				handle(data, packet.getSocketAddress());
			} catch (Exception e) {
				System.err.println("MsgServer: dropped packet " + HexUtil.bytes2HexStr(data) + ": " + e);
			}
		}
	}

	private void handle(byte[] data, SocketAddress from) throws Exception {
		String uid = Secret.uidOf(data);
		UDPObject request = gson.fromJson(new String(Secret.decode(data), StandardCharsets.UTF_8), UDPObject.class);
		if (request == null || !uid.equals(request.getUid())) {
			throw new IllegalArgumentException("sender does not match its key");
		}
		addresses.put(uid, from);

		switch (request.getCmd()) {
		case 0:// exit
			for (Set<String> members : rooms.values()) {
				members.remove(uid);
			}
			addresses.remove(uid);
			return;
		case 2:// echo answered
			CompletableFuture<Boolean> echo = echoes.get(request.getSeqId());
			if (echo != null) {
				echo.complete(true);
			}
			return;
		case 3:// pushed messages received
			return;
		}

		UDPObject done = answered.get(request.getSeqId());
		if (done != null) {
			send(done);
			return;
		}
		Object answer;
		switch (request.getCmd()) {
		case -1:
			answer = request.getData();
			break;
		case -3:
			answer = sendMessages(uid, request.getRid(), request.getData());
			break;
		case -4:
			answer = login(uid, request);
			break;
		case -5:
			Set<String> members = rooms.get(gson.fromJson(request.getData(), String.class));
			if (members != null) {
				members.remove(uid);
			}
			answer = new MsgResult();
			break;
		case -6:
			answer = new Pair<MsgResult, Boolean>(new MsgResult(), members(gson.fromJson(request.getData(), String.class)).contains(uid));
			break;
		default:
			answer = new MsgResult(MsgResult.GLOBAL.CMD_ERROR, "unknown cmd " + request.getCmd());
		}
		// a hello is answered by a hello, every other request by the positive cmd
		UDPObject reply = new UDPObject("", "", uid, request.getCmd() == -1 ? -1 : -request.getCmd());
		reply.setSeqId(request.getSeqId());
		reply.setData(request.getCmd() == -1 ? (String) answer : gson.toJson(answer));
		answered.put(request.getSeqId(), reply);
		send(reply);
	}

	private Pair<MsgResult, LinkedList<Msg>> login(String uid, UDPObject request) {
		if (request.getSid() == null || request.getSid().isEmpty()) {
			return new Pair<MsgResult, LinkedList<Msg>>(new MsgResult(MsgResult.GLOBAL.USER_NOT_EXIST, "not signed in"), null);
		}
		LoginRequest login = gson.fromJson(request.getData(), LoginRequest.class);
		String room = login.getChatRoomId() != null ? login.getChatRoomId() : request.getRid();
		rooms.computeIfAbsent(room, r -> ConcurrentHashMap.<String>newKeySet()).add(uid);
		synchronized (this) {
			LinkedList<Msg> top = topMessages.get(room);
			return new Pair<MsgResult, LinkedList<Msg>>(new MsgResult(), top == null ? new LinkedList<Msg>() : new LinkedList<Msg>(top));
		}
	}

	private MsgResult sendMessages(String uid, String room, String json) throws Exception {
		Set<String> members = rooms.get(room);
		if (members == null || !members.contains(uid)) {
			return new MsgResult(MsgResult.GLOBAL.ERROR, "not in chat room " + room);
		}
		LinkedList<Msg> messages = gson.fromJson(json, new TypeToken<LinkedList<Msg>>() {
		}.getType());
		deliver(uid, room, messages, json);
		return new MsgResult();
	}

	/** keeps the room's top messages and pushes the messages to its members but the sender uid */
	private void deliver(String uid, String room, LinkedList<Msg> messages, String json) throws Exception {
		synchronized (this) {
			for (Msg msg : messages) {
				if (msg.isTop()) {
					LinkedList<Msg> top = topMessages.computeIfAbsent(room, r -> new LinkedList<Msg>());
					top.addFirst(msg);
					while (top.size() > TOP_MESSAGES) {
						top.removeLast();
					}
				}
			}
		}
		for (String member : members(room)) {
			if (!member.equals(uid)) {
				UDPObject push = new UDPObject("", "", member, -3);// each its own seqId
				push.setData(json);
				send(push);
			}
		}
	}

	private void send(UDPObject object) throws Exception {
		SocketAddress to = addresses.get(object.getRid());
		if (to == null) {
			return;
		}
		byte[] data = Secret.encode(object.getRid(), gson.toJson(object).getBytes(StandardCharsets.UTF_8));
		socket.send(new DatagramPacket(data, data.length, to));
	}

	/** args: [port] (default 18888, 0 for a free one); prints the port and serves until killed */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18888;
		MsgServer server = start(port).useForClients();
		System.out.println("MsgServer listening on 127.0.0.1:" + server.getPort() + " (clients: -D" + UDPClient.SERVER_HOST_PROPERTY
				+ "=127.0.0.1 -D" + UDPClient.SERVER_PORT_PROPERTY + "=" + server.getPort() + ")");
		server.thread.join();
	}
}
