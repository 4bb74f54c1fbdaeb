/*
 * Keeps a UDP session with one message server open and runs request/reply calls over it for a
 * listener-backed user. Two background threads do the work. ReceiveWorker opens the connected
 * socket while it is closed and dispatches each decoded packet. HelloWorker sends heartbeats when
 * traffic goes quiet and pauses the socket after a minute in the background. The public chat-room
 * and send calls check the link with checkUdp, then send a request and poll returnResult for the
 * reply with the same seqId, which process stores there. Shared state is udpStatus (NULL, INITING,
 * INITED, ONLINE, PAUSE), the socket, the timing fields and three static caches.
 */
package com.ixvodex.msg.client;

import com.ixvodex.msg.client.cache.Cache;
import com.ixvodex.msg.client.cache.CacheFactory;
import com.ixvodex.msg.client.impl.Config;
import com.ixvodex.msg.client.impl.HexUtil;
import com.ixvodex.msg.client.impl.Secret;
import com.ixvodex.msg.client.impl.UDPObject;
import com.ixvodex.msg.client.impl.chatroom.LoginRequest;
import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.Pair;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class UDPClient implements UDPService {

	public static final int APP_STATUS_NA = 0;
	public static final int APP_STATUS_FRONT = 1;
	public static final int APP_STATUS_BACKGROUND = 2;

	public static final int UDP_STATUS_NULL = 0;
	public static final int UDP_STATUS_INITING = 1;
	public static final int UDP_STATUS_INITED = 2;
	public static final int UDP_STATUS_ONLINE = 3;
	/**
	 * udpStatus moves NULL to INITING to INITED in initUdp, to ONLINE on the first received
	 * packet, and back to NULL in stopUdp; PAUSE is left only through resumeUdp.
	 */
	public static final int UDP_STATUS_PAUSE = 4;

	/**
	 * Static, so the most recent constructor's flag decides logging for every instance.
	 */
	private static boolean isDebug = false;

	private static String DEFAULT_HOST = "msg.service.example";
	private static String DEFAULT_TEST_HOST = "203.0.113.10";
	/** settings (system properties) that point the client at another message server, e.g. the local stand-in */
	public static final String SERVER_HOST_PROPERTY = "ixvodex.msg.host";
	public static final String SERVER_PORT_PROPERTY = "ixvodex.msg.port";

	private static final int BUFFER_SIZE = 8192;

	/**
	 * Replies that no built-in handler consumes, keyed by seqId; sendAndReceived removes its reply
	 * from here. The three caches are static, so every UDPClient instance shares them.
	 */
	private static final Cache<String, UDPObject> returnResult = CacheFactory.getUdpReceivedCache();

	/**
	 * Maps each received seqId to the ack sent for it, so a resent packet is answered with the
	 * same ack instead of being handled twice.
	 */
	private static final Cache<String, UDPObject> repeatUDPObject = CacheFactory.getUdpRepeatCache();

	/**
	 * Ids of messages already passed to the listener, so a message delivered in two packets
	 * reaches the app once.
	 */
	private static final Cache<String, String> msgRepeatCache = CacheFactory.getMsgRepeatCache();
	

	Config config = null;
	private Thread receiveThread = null;

	private Thread echoThread = null;
	private DatagramSocket ds = null;
	/**
	 * Volatile so both worker loops see stop() clearing it and exit.
	 */
	volatile boolean run = true;
	private long lastReceivedTime = System.currentTimeMillis();
	/**
	 * Updated on every send; HelloWorker compares it with the echo interval, and addErrorCount
	 * uses the gap since the previous send.
	 */
	long lastRequestTime = 0;

	/**
	 * Reaching 5 makes isOffLine true; process resets it to 0 on any received packet.
	 */
	private int errorCount = 0;
	private UDPClientListener uDPClientListener = null;

	private int udpServerPort = 18888;
	private String currentServiceHost = DEFAULT_HOST;

	private int appStatus = APP_STATUS_NA;
	private long lastChangeAppStatusTime = 0;

	private int udpStatus = UDP_STATUS_NULL;
	private int initWorkerCount = 0;

	private boolean logining = false;
	private long lastLoginChatRoomOKTime = 0;
	private long lastInChatRoomTime = 0;
	private Pair<MsgResult, Boolean> lastInChatRoomResult;

	int sendDataErrorCount = 0;
	private int initUdpErrorCount = 0;
	private int processErrorCount = 0;
	long lastReceiveWorkerTime = System.currentTimeMillis();
	long lastHelloWorkerTime = System.currentTimeMillis();

	/**
	 * The host falls back from the debug test address to a system-property override, and the port
	 * likewise from a property; Integer.getInteger keeps the default when the property is absent
	 * or not a number. The workers are started last, after config and the listener are set,
	 * because they read both at once.
	 */
	public UDPClient(UDPClientListener uDPClientListener, boolean isDebug) {
		UDPClient.isDebug = isDebug;
		if (isDebug) {
			this.currentServiceHost = DEFAULT_TEST_HOST;
		}
		this.currentServiceHost = System.getProperty(SERVER_HOST_PROPERTY, this.currentServiceHost);
		this.udpServerPort = Integer.getInteger(SERVER_PORT_PROPERTY, this.udpServerPort);
		this.uDPClientListener = uDPClientListener;
		this.config = new Config(isDebug);
		lastReceivedTime = System.currentTimeMillis();

		run = true;
		initWorker();
	}

	private static String toJson(Object baseObject) {
		Gson gson = new GsonBuilder().create();
		String s = gson.toJson(baseObject);
		return s;
	}

	/**
	 * Returns null instead of throwing when the JSON cannot be parsed, and callers treat null as a
	 * packet to skip.
	 */
	private static <F> F toObj(String json, Class<F> classOfT) {
		Gson gson = new GsonBuilder().create();
		F baseObject = null;
		try {
			baseObject = gson.fromJson(json, classOfT);
		} catch (Throwable t) {
			log("toObj", t);
		}

		return baseObject;
	}

	/**
	 * Counts a send as a miss only when the previous send was more than 5 s ago. sendData calls
	 * this before updating lastRequestTime, so rapid sends do not push the count toward the
	 * offline limit of 5.
	 */
	private void addErrorCount() {
		if (System.currentTimeMillis() - lastRequestTime > 5000) {
			errorCount++;
		}
	}

	/**
	 * True once the app has been in the background for over 60 s. For example, a background switch
	 * at t=0 pauses the socket on HelloWorker's first check after t=60 s.
	 */
	final boolean checkPauseUdp() {
		if(isAppBackground() && System.currentTimeMillis() - lastChangeAppStatusTime > 60*1000){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * A worker whose loop timestamp is over 10 minutes old is taken as dead and restarted, but
	 * only when the link is up. A paused link is moved to NULL so ReceiveWorker reopens it. The
	 * method then waits up to 50 × 100 ms = 5 s for INITED or ONLINE; if neither is reached it
	 * returns result -5.
	 */
	private MsgResult checkUdp() {
		MsgResult result = new MsgResult();

		if (System.currentTimeMillis() - lastHelloWorkerTime > 10 * 60 * 1000
				|| System.currentTimeMillis() - lastReceiveWorkerTime > 10 * 60 * 1000) {// 10分钟
			log("[WARN]后台线程长时间没跑，开始重新初始化");
			if (isUdpInited() || isUdpOnline()) {
				initWorker();
			}
		}

		if (isUdpPause()) {
			resumeUdp();
		}

		if (!isUdpInited() && !isUdpOnline()) {
			for (int i = 0; i < 50; i++) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					log("checkUdp", e);
				}
				if (isUdpInited() || isUdpOnline()) {
					return result;
				}
			}
			result.setResult(-5);
			result.setDesc("网络不可用");
		}
		return result;
	}

	/**
	 * Replies to an incoming cmd -2 with a cmd 2 packet carrying the same seqId and an empty JSON
	 * string as data.
	 */
	private void doEcho(UDPObject uDPObject) {
		try {
			String debugInfo = "";
			debugInfo += ";" + toString();
			UDPObject ack = new UDPObject(this.uDPClientListener.getUid(), this.uDPClientListener.getSid(), "", 2);
			ack.setSeqId(uDPObject.getSeqId());
			ack.setData(toJson(""));
			this.sendData(ack);
		} catch (Throwable t) {
			log("doEcho", t);
		}
	}

	private void doHello(UDPObject uDPObject) {
		try {

			log("doHello:" + uDPObject);

		} catch (Throwable t) {
			log("doHello", t);
		}
	}

	/**
	 * The ack is sent and stored in repeatUDPObject before parsing, so a resent copy gets the same
	 * ack even if parsing fails. Each message is then forwarded only once by id, to the hall or
	 * chat-room callback.
	 */
	private void doSendMsg(UDPObject uDPObject) {
		String debugInfo = "doSendMsg(" + uDPObject + ")";
		long t1 = System.currentTimeMillis();
		try {
			UDPObject ack = new UDPObject(this.uDPClientListener.getUid(), this.uDPClientListener.getSid(), "", 3);
			ack.setSeqId(uDPObject.getSeqId());
			this.sendData(ack);
			repeatUDPObject.put(uDPObject.getSeqId(), ack);
			if (uDPClientListener == null) {
				return;
			}
			Gson gson = new Gson();
			LinkedList<Msg> list = null;
			try {
				list = gson.fromJson(uDPObject.getData(), new TypeToken<LinkedList<Msg>>() {
				}.getType());
			} catch (Throwable t) {
				UDPClient.log("doSendMsg, json error：" + debugInfo, t);
			}
			if (list == null) {
				return;
			}
			for (Msg msg : list) {
				if (!msgRepeatCache.containsCache(msg.getId())) {
					msgRepeatCache.put(msg.getId(), "");
					if (msg.isHallChatroom()) {
						uDPClientListener.receivedHallMsg(msg);
					} else if (msg.isChatroom()) {
						uDPClientListener.receivedChatRoomMsg(msg);
					} else {
						UDPClient.log("[WARN]收到不合法的消息");
					}
				}
			}
		} catch (Throwable t) {
			UDPClient.log("doSendMsg", t);
		}
	}

	/**
	 * lastRequestTime is set before checkUdp so the heartbeat loop does not fire again while this
	 * call waits up to 5 s. Hello packets use cmd -1.
	 */
	final void hello(String data) {
		try {
			lastRequestTime = System.currentTimeMillis();
			if (checkUdp().isOK()) {
				if (ds != null) {
					log(new Date() + "hello:" + ds.getRemoteSocketAddress().toString() + ";errorCount:" + errorCount);
				}
				UDPObject helloRequest = new UDPObject(this.uDPClientListener.getUid(), this.uDPClientListener.getSid(), "", -1);
				helloRequest.setData(data);
				this.sendData(helloRequest);
			}
		} catch (Throwable t) {
			log("hello", t);
		}
	}

	/**
	 * Only acts from NULL. It binds an ephemeral local port (0), and connect() limits the socket
	 * to the configured server, which sendData also reads as its destination. It marks INITED
	 * before calling hello("r"), so checkUdp inside hello passes at once. On failure it closes the
	 * socket and sleeps 5 s. After more than 20 failures in a row, or a "Operation not permitted"
	 * socket error, it marks the app as backgrounded, which leads to a pause 60 s later.
	 */
	final boolean initUdp() {
		try {
			lastReceivedTime = System.currentTimeMillis();
			this.errorCount = 0;
			this.lastRequestTime = 0;
			log("udp 初始化...:" + System.currentTimeMillis());
			if (isUdpNull() && !isUdpIniting()) {
				udpStatus = UDP_STATUS_INITING;
				ds = new DatagramSocket(0);
				ds.setSoTimeout(config.getTimeout());
				ds.connect(InetAddress.getByName(currentServiceHost), udpServerPort);
				udpStatus = UDP_STATUS_INITED;
				hello("r");
				log("udp 初始化 ok:" + System.currentTimeMillis());
				this.initUdpErrorCount = 0;
				return true;
			}
		} catch (Throwable t) {
			this.initUdpErrorCount++;
			if (t instanceof SocketException && t.getMessage() != null && t.getMessage().indexOf("Operation not permitted") >= 0) {
				appOnBackground();
			}
			if (this.initUdpErrorCount > 20) {
				appOnBackground();
			}
			stopUdp();
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e1) {
			}
			log("initUdp", t);
		}
		return false;
	}

	/**
	 * Starts only threads that are missing or dead, so repeated calls never run two receivers.
	 * initWorkerCount counts each start and is reported to the server in every packet.
	 */
	private void initWorker() {
		if (receiveThread == null || !receiveThread.isAlive()) {
			this.initWorkerCount++;
			receiveThread = new Thread(new ReceiveWorker(this));
			receiveThread.setName("" + System.currentTimeMillis());
			receiveThread.start();
		}

		if (echoThread == null || !echoThread.isAlive()) {
			this.initWorkerCount++;
			echoThread = new Thread(new HelloWorker(this));
			echoThread.setName("" + System.currentTimeMillis());
			echoThread.start();
		}

	}

	private boolean isAppBackground() {
		return this.appStatus == APP_STATUS_BACKGROUND;
	}

	private boolean isAppFront() {
		return this.appStatus == APP_STATUS_FRONT;
	}

	/**
	 * Offline when nothing has arrived for longer than the socket timeout, or when 5 or more
	 * misses have been counted.
	 */
	final boolean isOffLine() {
		return System.currentTimeMillis() - lastReceivedTime > config.getTimeout() || errorCount >= 5;
	}

	final boolean isUdpInited() {
		return this.udpStatus == UDP_STATUS_INITED;
	}

	private boolean isUdpIniting() {
		return this.udpStatus == UDP_STATUS_INITING;
	}

	private boolean isUdpNull() {
		return this.udpStatus == UDP_STATUS_NULL;
	}

	final boolean isUdpOnline() {
		return this.udpStatus == UDP_STATUS_ONLINE;
	}

	final boolean isUdpPause() {
		return this.udpStatus == UDP_STATUS_PAUSE;
	}

	public static void log(String message) {
		if (isDebug) {
			System.out.println(message);
		}
	}

	public static void log(String debugInfo, Throwable t) {
		if (UDPClient.isDebug) {
			System.out.print(debugInfo);
			t.printStackTrace();
		}
	}

	/**
	 * PAUSE is set before stopUdp so that stopUdp keeps it instead of resetting the state to NULL.
	 */
	final void pauseUdp() {
		if (this.udpStatus != UDP_STATUS_PAUSE) {
			this.udpStatus = UDP_STATUS_PAUSE;
			stopUdp();
		}
	}

	/**
	 * Blocks until a packet arrives or the socket timeout passes. A timeout or any other error
	 * takes the catch path, which closes the socket; ReceiveWorker then sleeps 1 s and reopens it.
	 * Datagrams longer than 8192 bytes are cut to the buffer.
	 */
	final boolean process() {
		DatagramPacket rp = null;
		try {
			byte data[] = new byte[BUFFER_SIZE];
			rp = new DatagramPacket(data, data.length);
			ds.receive(rp);
			lastReceivedTime = System.currentTimeMillis();
			this.errorCount = 0;
			udpStatus = UDP_STATUS_ONLINE;

			int realSize = rp.getLength();
			byte[] realData = new byte[realSize];
			System.arraycopy(rp.getData(), 0, realData, 0, realSize);
			log("[DEBUG]收到信息:" + HexUtil.bytes2HexStr(realData));

			String result = new String(Secret.decode(this.uDPClientListener, realData), "utf-8");
			UDPObject uDPObject = toObj(result, UDPObject.class);

			// An unparsable payload counts as a handled packet, so it does not raise
			// processErrorCount.
			if (uDPObject == null) {
				this.processErrorCount = 0;
				return true;
			}

			if (!"".equals(uDPObject.getSeqId()) && uDPObject.getSeqId() != null) {
				if (repeatUDPObject.containsCache(uDPObject.getSeqId())) {
					if (repeatUDPObject.get(uDPObject.getSeqId()) != null) {// 保证不会返回没处理过的包
						sendData(repeatUDPObject.get(uDPObject.getSeqId()));
					}
					log("[WARN]重复包:" + uDPObject);
					return true;
				} else {
					// The seqId is marked seen before dispatch. A copy arriving before an ack is
					// stored is dropped without a reply, because of the null check above.
					repeatUDPObject.put(uDPObject.getSeqId(), null);
				}
			}

			// Packets addressed to another uid are dropped after the seqId is recorded, so their
			// copies are dropped too.
			if (uDPObject.getRid() == null || !uDPObject.getRid().equals(this.uDPClientListener.getUid())) {
				log("[WARN]帐号不匹配:" + uDPObject.getRid() + "; " + this.uDPClientListener.getUid());
				return true;
			}

			switch (uDPObject.getCmd()) {
			case -3:
				doSendMsg(uDPObject);
				break;
			case -2:
				doEcho(uDPObject);
				break;
			case -1:
				doHello(uDPObject);
				break;
			default:
				// Any other cmd is taken to be a reply, stored for the sendAndReceived call
				// polling that seqId.
				returnResult.put(uDPObject.getSeqId(), uDPObject);
			}

			this.processErrorCount = 0;
			return true;
		} catch (Throwable t) {
			this.processErrorCount++;
			// More than 20 failed receives in a row mark the app as backgrounded, which leads
			// HelloWorker to pause the socket 60 s later.
			if (processErrorCount > 20) {
				appOnBackground();
			}
			stopUdp();

			UDPClient.log("stopUdp", t);
		}

		return false;
	}

	/**
	 * Returns a paused link to NULL so ReceiveWorker reopens the socket on its next pass.
	 */
	private void resumeUdp() {
		if (this.udpStatus == UDP_STATUS_PAUSE) {
			this.udpStatus = UDP_STATUS_NULL;
		}
	}

	/**
	 * Sends up to twice, polling every 100 ms: up to 50 polls (5 s) after the first send, then 100
	 * polls (10 s) after the resend. That makes about 15 s before it returns null, which callers
	 * report as -5.
	 */
	private UDPObject sendAndReceived(UDPObject requestUDPObject) {
		long t1 = System.currentTimeMillis();

		for (int i = 0; i < 2; i++) {
			sendData(requestUDPObject);
			for (int j = 0; j < (i + 1) * 50; j++) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					log("sendAndReceived", e);
				}
				UDPObject result = returnResult.remove(requestUDPObject.getSeqId());
				if (result != null) {
					log("[DEBUG] sendAndReceived ok, cost=" + (System.currentTimeMillis() - t1) + ";" + requestUDPObject);
					return result;
				}
			}
		}
		log("[DEBUG] sendAndReceived timeout" + requestUDPObject);
		return null;
	}

	/**
	 * Each outgoing packet is stamped with the client version, uid, app status, udp status and
	 * worker count. Hello packets get an empty sid and all others get the listener's. The packet
	 * is sent to the connected socket's own address and port. It returns silently when the uid is
	 * null or empty. More than 20 failed sends in a row mark the app as backgrounded.
	 */
	private void sendData(UDPObject uDPObject) {

		addErrorCount();
		lastRequestTime = System.currentTimeMillis();

		if (uDPObject == null || ds == null) {
			log("[WARN]sendData(" + uDPObject + ") ,ds is null");
			return;
		}
		try {

			if (uDPClientListener.getUid() == null || "".equals(uDPClientListener.getUid())) {
				return;
			}

			uDPObject.setCv(this.uDPClientListener.getClientVersion());

			if (uDPObject.isHello()) {
				uDPObject.setSid("");
			} else {
				uDPObject.setSid(uDPClientListener.getSid());
			}
			uDPObject.setUid(uDPClientListener.getUid());
			uDPObject.setAs(this.appStatus);
			uDPObject.setUs(this.udpStatus);
			uDPObject.setIwc(this.initWorkerCount);
			uDPObject.addSendTimes();
			byte[] ciphertext = null;
			ciphertext = Secret.encode(this.uDPClientListener, toJson(uDPObject).getBytes("utf-8"));

			log("发送信息:" + HexUtil.bytes2HexStr(ciphertext));

			DatagramPacket dp = new DatagramPacket(ciphertext, ciphertext.length, ds.getInetAddress(), ds.getPort());
			ds.send(dp);
			this.sendDataErrorCount = 0;

		} catch (Throwable t) {
			this.sendDataErrorCount++;
			if (this.sendDataErrorCount > 20) {
				appOnBackground();
			}
			stopUdp();
			log("sendData", t);
		}
	}

	/**
	 * Synchronized because both worker threads and the caller's thread can close the socket. A
	 * paused state is kept; any other state becomes NULL so ReceiveWorker reopens the link.
	 */
	final synchronized void stopUdp() {
		try {

			if (ds != null) {
				try {
					ds.close();
				} catch (Throwable t) {
					UDPClient.log("stopUdp", t);
				}
				ds = null;
			}

			if (!isUdpPause()) {
				this.udpStatus = UDP_STATUS_NULL;
			}
		} catch (Throwable e) {
			log("stopUdp", e);
		}
	}

	/**
	 * lastChangeAppStatusTime moves only on a real change, so repeated calls do not delay the 60 s
	 * pause.
	 */
	public void appOnBackground() {
		if (this.appStatus != APP_STATUS_BACKGROUND) {
			this.appStatus = APP_STATUS_BACKGROUND;
			this.lastChangeAppStatusTime = System.currentTimeMillis();
		}
	}

	public void appOnFront() {
		if (this.appStatus != APP_STATUS_FRONT) {
			this.appStatus = APP_STATUS_FRONT;
			this.lastChangeAppStatusTime = System.currentTimeMillis();
		}
		resumeUdp();
	}

	
	/**
	 * Fire-and-forget cmd 0 packet; no reply is awaited.
	 */
	public void exit() {
		try {
			this.sendData(new UDPObject(this.uDPClientListener.getUid(), this.uDPClientListener.getSid(), "", 0));
		} catch (Throwable t) {
			log("exit", t);
		}
	}

	@Override
	public synchronized Pair<MsgResult, Boolean> inChatRoom(String chatType) {
		appOnFront();
		MsgResult r = checkUdp();
		if (!r.isOK()) {
			return new Pair<MsgResult, Boolean>(r, null);
		}

		// Calls within 6 s of the last attempt get the last successful result again, or -7 if none
		// succeeded. Login and logout reset this window.
		if (System.currentTimeMillis() - lastInChatRoomTime < 6000) {
			if (this.lastInChatRoomResult != null) {
				return this.lastInChatRoomResult;
			} else {
				return new Pair<MsgResult, Boolean>(new MsgResult(-7), false);
			}
		}

		this.lastInChatRoomTime = System.currentTimeMillis();

		try {
			UDPObject udpObject = new UDPObject(this.uDPClientListener.getUid(), this.uDPClientListener.getSid(), chatType, -6);
			udpObject.setData(toJson(chatType));
			UDPObject result = sendAndReceived(udpObject);
			if (result == null) {
				r.setResult(-5);
				return new Pair<MsgResult, Boolean>(r, null);
			}

			try {
				Gson gson = new Gson();
				Pair<MsgResult, Boolean> retObj = gson.fromJson(result.getData(), new TypeToken<Pair<MsgResult, Boolean>>() {
				}.getType());
				if (retObj != null) {
					if (retObj.first.isOK()) {
						this.lastInChatRoomResult = retObj;
					}
					return retObj;
				}

				r.setResult(-1);
				r.setDesc("没有返回正确的结果");
			} catch (Throwable t) {
				r.setResult(-4);
				r.setDesc(t.getMessage());
				UDPClient.log("inChatRoom", t);
			}

		} catch (Throwable t) {
			UDPClient.log("inChatRoom", t);
			r.setResult(-4);
			r.setDesc(t.getMessage());
		}
		return new Pair<MsgResult, Boolean>(r, null);
	}

	@Override
	public synchronized Pair<MsgResult, Queue<Msg>> loginChatRoom(String chatType, String nickName, String sex) {
		appOnFront();
		// Holds a 15 s window from each attempt. Every failure path resets it to 0 so a retry can
		// run at once, while a success keeps it, and a second login within 15 s gets -7.
		if (System.currentTimeMillis() - lastLoginChatRoomOKTime < 15 * 1000) {// 15秒之内只能有一个在处理
			return new Pair<MsgResult, Queue<Msg>>(new MsgResult(-7), null);
		}

		lastLoginChatRoomOKTime = System.currentTimeMillis();

		MsgResult r = new MsgResult();
		try {
			logining = true;
			r = checkUdp();
			if (!r.isOK()) {
				lastLoginChatRoomOKTime = 0;
				return new Pair<MsgResult, Queue<Msg>>(r, null);
			}

			UDPObject udpObject = new UDPObject(this.uDPClientListener.getUid(), this.uDPClientListener.getSid(), chatType, -4);
			LoginRequest loginRequest = new LoginRequest();

			loginRequest.setNickName(nickName);
			loginRequest.setChatRoomId(chatType);
			loginRequest.setSex(sex);
			udpObject.setData(toJson(loginRequest));
			UDPObject result = sendAndReceived(udpObject);
			if (result == null) {
				r.setResult(-5);
				return new Pair<MsgResult, Queue<Msg>>(r, null);
			}

			Pair<MsgResult, Queue<Msg>> retObj;
			try {
				Gson gson = new Gson();
				retObj = gson.fromJson(result.getData(), new TypeToken<Pair<MsgResult, Queue<Msg>>>() {
				}.getType());
				if (retObj != null && retObj.first != null) {
					if (retObj.first.isOK()) {
						// After a successful login, the in-room cache is cleared so the next
						// inChatRoom asks the server again.
						this.lastInChatRoomTime = 0;
						this.lastInChatRoomResult = null;
						return retObj;
					} else {
						lastLoginChatRoomOKTime = 0;
						return retObj;
					}
				}
				r.setResult(-1);
				r.setDesc("没有返回正确的结果");
				lastLoginChatRoomOKTime = 0;
			} catch (Throwable t) {
				lastLoginChatRoomOKTime = 0;
				r.setResult(-4);
				r.setDesc(t.getMessage());
				UDPClient.log("loginChatRoom", t);
			}

		} catch (Throwable t) {
			lastLoginChatRoomOKTime = 0;
			UDPClient.log("loginChatRoom", t);

			r.setResult(-4);
			r.setDesc(t.getMessage());
		} finally {
			logining = false;
		}
		return new Pair<MsgResult, Queue<Msg>>(r, null);
	}

	@Override
	public synchronized MsgResult logoutChatRoom(String chatType) {
		appOnFront();
		// While a login is in flight this returns a default MsgResult without contacting the
		// server. Because the methods are synchronized, the flag can be seen here only through a
		// call made from the same thread during the login.
		if (logining) {
			return new MsgResult();
		}
		// Clears the login window so a login right after logout is not refused with -7.
		lastLoginChatRoomOKTime = 0;
		MsgResult r = checkUdp();
		if (!r.isOK()) {
			return r;
		}

		try {
			UDPObject udpObject = new UDPObject(this.uDPClientListener.getUid(), this.uDPClientListener.getSid(), chatType, -5);
			udpObject.setData(toJson(chatType));
			UDPObject result = sendAndReceived(udpObject);
			if (result == null) {
				r.setResult(-5);
				return r;
			}

			try {
				Gson gson = new Gson();
				MsgResult retObj = gson.fromJson(result.getData(), new TypeToken<MsgResult>() {
				}.getType());
				if (retObj != null) {
					lastInChatRoomTime = 0;
					lastInChatRoomResult = null;
					return retObj;
				}
				r.setResult(-1);
				r.setDesc("没有返回正确的结果");
			} catch (Throwable t) {
				UDPClient.log("logoutChatRoom", t);
				r.setResult(-4);
				r.setDesc(t.getMessage());
			}

		} catch (Throwable t) {
			UDPClient.log("logoutChatRoom", t);
			r.setResult(-4);
			r.setDesc(t.getMessage());
		}
		return r;
	}

	@Override
	public MsgResult sendMessages(Msg msg) {
		MsgResult msgResult = new MsgResult();
		try {
			List<Msg> list = new LinkedList<Msg>();
			list.add(msg);
			msgResult = sendMessages(list);
		} catch (Throwable e) {
			UDPClient.log("sendMessages", e);
			msgResult.setResult(-4);
			msgResult.setDesc(e.getMessage());
		}
		return msgResult;

	}

	@Override
	public MsgResult sendMessages(List<Msg> messages) {
		MsgResult r = checkUdp();
		if (!r.isOK()) {
			return r;
		}
		try {
			Msg msg = messages.get(0);
			UDPObject udpObject = new UDPObject(this.uDPClientListener.getUid(), this.uDPClientListener.getSid(), msg.getReceiver(), -3);
			udpObject.setData(toJson(messages));
			UDPObject result = sendAndReceived(udpObject);
			if (result == null) {
				r.setResult(-5);
			}
		} catch (Throwable t) {
			UDPClient.log("sendMessages", t);
			r.setResult(-4);
			r.setDesc(t.getMessage());
		}

		return r;
	}

	/**
	 * exit() runs first because it needs the open socket; run=false then lets both worker loops
	 * end.
	 */
	public void stop() {
		exit();
		run = false;
		stopUdp();
		CacheFactory.stop();
	}

	/**
	 * Every 3 s it refreshes its liveness time, pauses the socket after a minute in the
	 * background, and sends a hello when no request has gone out within the configured echo
	 * interval in seconds.
	 */
	static class HelloWorker implements Runnable {

		final UDPClient udpClient;

		public HelloWorker(UDPClient udpClient) {
			this.udpClient = udpClient;
		}

		@Override
		public void run() {
			while (udpClient.run) {
				try {
					udpClient.lastHelloWorkerTime = System.currentTimeMillis();

					try {
						Thread.sleep(3000);
					} catch (Throwable t) {
						t.printStackTrace();
					}

					if (udpClient.checkPauseUdp()) {
						UDPClient.log("[debug] HelloWorker pauseUdp");
						udpClient.pauseUdp();
					}
					if (System.currentTimeMillis() - udpClient.lastRequestTime > udpClient.config.getEchoTimeInterval() * 1000) {
						// 超过心跳间隔没有请求，发送一次心跳
						udpClient.hello("h");
					}

				} catch (Throwable t) {
					UDPClient.log("HelloWorker", t);
				}
			}
			UDPClient.log("HelloWorker stopped.");
		}

	}

	/** receives the server's packets; (re)opens the socket while it is closed */
	static class ReceiveWorker implements Runnable {

		final UDPClient udpClient;

		ReceiveWorker(UDPClient udpClient) {
			this.udpClient = udpClient;
		}

		@Override
		public void run() {
			while (udpClient.run) {
				try {
					udpClient.lastReceiveWorkerTime = System.currentTimeMillis();
					if (udpClient.isUdpPause()) {
						Thread.sleep(1000);
						continue;
					}
					// An offline link is closed and, now being NULL, reopened in the same pass by
					// the check below.
					if (udpClient.isOffLine()) {
						udpClient.stopUdp();
					}
					if (!udpClient.isUdpInited() && !udpClient.isUdpOnline()) {
						udpClient.initUdp();
						continue;
					}
					// A failed receive has already closed the socket, so the 1 s sleep spaces out
					// the reconnect attempts.
					if (!udpClient.process()) {
						Thread.sleep(1000);
					}
				} catch (Throwable t) {
					UDPClient.log("ReceiveWorker", t);
				}
			}
			UDPClient.log("ReceiveWorker stopped.");
		}
	}
}
