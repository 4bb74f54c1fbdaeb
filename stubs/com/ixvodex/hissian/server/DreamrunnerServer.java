// Stands in for the app's server "dreamrunner" (not available here): Hessian services and the file upload, on localhost only.
package com.ixvodex.hissian.server;

import com.caucho.hessian.io.AbstractHessianInput;
import com.caucho.hessian.io.AbstractHessianOutput;
import com.caucho.hessian.io.Hessian2Output;
import com.caucho.hessian.io.HessianInput;
import com.caucho.hessian.io.HessianOutput;
import com.caucho.hessian.io.SerializerFactory;
import com.caucho.services.server.HessianSkeleton;
import com.ixvodex.hissian.interfaces.IActivityAction;
import com.ixvodex.hissian.interfaces.IAlbumAction;
import com.ixvodex.hissian.interfaces.IBlackSettingAction;
import com.ixvodex.hissian.interfaces.ICallAction;
import com.ixvodex.hissian.interfaces.IChanceAction;
import com.ixvodex.hissian.interfaces.IChatMsgAction;
import com.ixvodex.hissian.interfaces.IFateAction;
import com.ixvodex.hissian.interfaces.IFriendAction;
import com.ixvodex.hissian.interfaces.IGroupAction;
import com.ixvodex.hissian.interfaces.IRedPkgAction;
import com.ixvodex.hissian.interfaces.IRoomChatAction;
import com.ixvodex.hissian.interfaces.IUserAction;
import com.ixvodex.hissian.interfaces.IUserNewAction;
import com.ixvodex.hissian.interfaces.IUserPointsAction;
import com.ixvodex.hissian.interfaces.IVerifyCodeAction;
import com.ixvodex.hissian.interfaces.IWeiboAction;
import com.ixvodex.hissian.result.Base;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves the app's Hessian services at http://127.0.0.1:port/dreamrunner/&lt;service&gt; (through the app's own
 * {@link HessianSkeleton}), the multipart upload at dreamrunner/upload and the payment provider's notice at
 * dreamrunner/payNotify. The client sends the upload as https to the same port, so the port takes both: a
 * connection that opens with a TLS handshake goes to the TLS side
 * (server key and the client certificate it requires come from the build's keystore dreamrunner.p12 beside this
 * class), any other to the plain side. The session is the cookie set by the log-in calls.
 * Start: {@link #start(int)} (0 for a free port) or main [port] (default -Ddreamrunner.port, else 9115).
 */
public class DreamrunnerServer implements Closeable {
	static final String COOKIE = "JSESSIONID";
	static final String KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";

	final Store store = new Store();
	private final ServerSocket front;
	private final HttpServer http;
	private final HttpsServer https;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "dreamrunner");
		t.setDaemon(true);
		return t;
	});
	private final PointsService points;
	private final Map<String, HessianSkeleton> skeletons = new HashMap<String, HessianSkeleton>();
	private final SerializerFactory serializers = new SerializerFactory(DreamrunnerServer.class.getClassLoader());
	private volatile boolean running = true;

	/** the request being served on this thread: its session cookie and the session a log-in opened */
	static final class Call {
		String sessionId;
		String newSessionId;
	}

	private static final ThreadLocal<Call> CALL = new ThreadLocal<Call>();

	/** thrown by a service when the call needs a session and has none; answered as Base.isExpired() */
	static final class Expired extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	private DreamrunnerServer(int port) throws Exception {
		AccountService account = new AccountService(this);
		SocialService social = new SocialService(this);
		points = new PointsService(this);
		serve("userAction", IUserAction.class, account);
		serve("verifyAction", IVerifyCodeAction.class, account);
		serve("weiboAction", IWeiboAction.class, account);
		serve("userNewAction", IUserNewAction.class, account);
		serve("friendAction", IFriendAction.class, social);
		serve("blackSettingAction", IBlackSettingAction.class, social);
		serve("chanceAction", IChanceAction.class, social);
		serve("fateAction", IFateAction.class, social);
		serve("albumAction", IAlbumAction.class, social);
		serve("chatAction", IChatMsgAction.class, social);
		serve("groupAction", IGroupAction.class, new GroupService(this));
		serve("activityAction", IActivityAction.class, new ShareService(this));
		serve("pointsAction", IUserPointsAction.class, points);
		serve("callAction", ICallAction.class, points);
		serve("roomChatAction", IRoomChatAction.class, points);
		serve("redPkgAction", IRedPkgAction.class, points);

		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpHandler handler = this::handle;
		http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
		http.createContext("/dreamrunner/", handler);
		http.setExecutor(pool);
		http.start();
		SSLContext ssl = sslContext();
		if (ssl != null) {
			https = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl) {
				@Override
				public void configure(HttpsParameters params) {
					SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
					ssl.setNeedClientAuth(true); // the app's client certificate
					params.setSSLParameters(ssl);
				}
			});
			https.createContext("/dreamrunner/", handler);
			https.setExecutor(pool);
			https.start();
		} else {
			https = null;
			System.err.println("dreamrunner: no keystore dreamrunner.p12 on the class path, https uploads are refused");
		}
		front = new ServerSocket(port, 50, loopback);
		pool.execute(this::acceptLoop);
	}

	/** starts on 127.0.0.1 at the given port, 0 for a free one */
	public static DreamrunnerServer start(int port) throws Exception {
		return new DreamrunnerServer(port);
	}

	public int getPort() {
		return front.getLocalPort();
	}

	/** points the app's AnywhereClient made from now on in this JVM at this server (the anywhere.server setting) */
	public DreamrunnerServer useForClients() {
		System.setProperty("anywhere.server", "127.0.0.1:" + getPort());
		return this;
	}

	/** ends every session, as the server does to idle ones: the next call answers expired */
	public void expireSessions() {
		synchronized (store) {
			store.sessions.clear();
		}
	}

	/** the operator's ban: the user's sessions end and log-in answers 505 (the app offers an appeal) */
	public void ban(int userId) {
		synchronized (store) {
			Store.User u = store.user(userId);
			if (u != null)
				u.banned = true;
			store.sessions.values().removeIf(s -> s.userId == userId);
		}
	}

	/** the last SMS verification code the server made for a phone (the SMS gateway is not available here) */
	public String lastVerifyCode(String phone) {
		synchronized (store) {
			return store.verifyCodes.get(phone);
		}
	}

	/** the payment provider's notice that an order was paid: credits what it bought (the server never does it alone) */
	public boolean confirmPayment(String orderId) {
		synchronized (store) {
			return points.paid(orderId);
		}
	}

	@Override
	public void close() {
		running = false;
		try {
			front.close();
		} catch (IOException ignored) {
		}
		http.stop(0);
		if (https != null)
			https.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("dreamrunner.port", 9115);
		DreamrunnerServer server = start(port).useForClients();
		System.out.println("dreamrunner listening on 127.0.0.1:" + server.getPort());
	}

	/* ---- transport ---- */

	private void serve(String name, Class<?> api, Object service) {
		Object guarded = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] { api }, new Guard(service));
		skeletons.put(name, new HessianSkeleton(guarded, api));
	}

	/** runs a service method under the store's lock; a missing session becomes the expired answer of its type */
	private final class Guard implements InvocationHandler {
		private final Object service;

		Guard(Object service) {
			this.service = service;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class)
				return method.invoke(this, args);
			try {
				synchronized (store) {
					return method.invoke(service, args);
				}
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof Expired)
					return expired(method.getReturnType());
				throw e.getCause();
			}
		}
	}

	static Object expired(Class<?> type) throws Exception {
		if (type == Pair.class) {
			BaseData base = new BaseData(true);
			base.setFailResult("登录已过期");
			return new Pair<Object, Object>(base, null);
		}
		if (Base.class.isAssignableFrom(type)) {
			Base base = (Base) type.getConstructor().newInstance();
			base.setExpired(true);
			base.setDesc("登录已过期");
			if (base instanceof BaseData)
				((BaseData) base).setFailResult("登录已过期");
			return base;
		}
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/dreamrunner/".length());
			Call call = new Call();
			call.sessionId = cookie(ex);
			CALL.set(call);
			if (path.equals("upload") && "POST".equals(ex.getRequestMethod())) {
				upload(ex, call);
			} else if (path.equals("payNotify") && "POST".equals(ex.getRequestMethod())) {
				payNotify(ex);
			} else if (path.startsWith("files/")) {
				file(ex, path.substring("files/".length()));
			} else if (skeletons.containsKey(path) && "POST".equals(ex.getRequestMethod())) {
				hessian(ex, skeletons.get(path), call);
			} else {
				send(ex, 404, "text/plain", "no such service".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			CALL.remove();
			ex.close();
		}
	}

	/** the payment provider's notice as it posts it (form transid=&lt;order id&gt;&amp;...): SUCCESS once the order is credited */
	private void payNotify(HttpExchange ex) throws IOException {
		String orderId = null;
		for (String field : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
			if (field.startsWith("transid="))
				orderId = URLDecoder.decode(field.substring("transid=".length()), StandardCharsets.UTF_8);
		boolean paid = orderId != null && confirmPayment(orderId);
		send(ex, 200, "text/plain", (paid ? "SUCCESS" : "FAILURE").getBytes(StandardCharsets.UTF_8));
	}

	private void hessian(HttpExchange ex, HessianSkeleton skeleton, Call call) throws Exception {
		InputStream is = new BufferedInputStream(ex.getRequestBody());
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		is.mark(4);
		int code = is.read();
		int major = is.read();
		is.reset();
		if (code != 'c') { // the app's proxies send Hessian 1 calls, which this skeleton reads
			send(ex, 400, "text/plain", "not a Hessian 1 call".getBytes(StandardCharsets.UTF_8));
			return;
		}
		AbstractHessianInput in = new HessianInput(is);
		AbstractHessianOutput out = major >= 2 ? new Hessian2Output(os) : new HessianOutput(os); // the reply the client asked for
		in.setSerializerFactory(serializers);
		out.setSerializerFactory(serializers);
		skeleton.invoke(in, out);
		if (call.newSessionId != null)
			ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + call.newSessionId + "; Path=/dreamrunner");
		send(ex, 200, "application/x-hessian", os.toByteArray());
	}

	private static String cookie(HttpExchange ex) {
		List<String> headers = ex.getRequestHeaders().get("Cookie");
		if (headers == null)
			return null;
		for (String header : headers)
			for (String part : header.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(COOKIE))
					return kv[1];
			}
		return null;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
	}

	/* ---- sessions, for the services ---- */

	/** the signed-in user of this call; throws Expired when the session is missing or has expired */
	Store.User me() {
		Store.User u = meOrNull();
		if (u == null)
			throw new Expired();
		return u;
	}

	Store.User meOrNull() {
		Call call = CALL.get();
		String id = call == null ? null : call.newSessionId != null ? call.newSessionId : call.sessionId;
		Store.Session s = store.session(id);
		if (s == null)
			return null;
		s.lastAccess = System.currentTimeMillis();
		Store.User u = store.user(s.userId);
		return u == null || u.banned ? null : u;
	}

	/** opens a session for the user; the answer of this call sets its cookie */
	void logIn(Store.User u) {
		Call call = CALL.get();
		if (call.sessionId != null)
			store.sessions.remove(call.sessionId);
		call.newSessionId = store.openSession(u);
	}

	void logOut() {
		Call call = CALL.get();
		if (call.sessionId != null)
			store.sessions.remove(call.sessionId);
	}

	String fileUrl(String name) {
		return "http://127.0.0.1:" + getPort() + "/dreamrunner/files/" + name;
	}

	/** the URL of a file the user uploaded, or null when the name is not one of theirs */
	String uploaded(Store.User u, String name) {
		Store.Upload up = name == null ? null : store.uploads.get(name);
		return up != null && up.owner == u.id ? fileUrl(name) : null;
	}

	/* ---- upload (multipart: type, file...) and the uploaded files ---- */

	private void upload(HttpExchange ex, Call call) throws IOException {
		Store.User u;
		synchronized (store) {
			u = meOrNull();
		}
		if (u == null) { // UploadHelper logs in again on 504 and repeats the upload
			send(ex, 504, "application/json", json(false, null, "登录已过期", 504));
			return;
		}
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			send(ex, 400, "application/json", json(false, null, "不是文件上传", 400));
			return;
		}
		String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
		List<Multipart.Part> parts = Multipart.parse(ex.getRequestBody().readAllBytes(), boundary);
		String type = null;
		for (Multipart.Part p : parts)
			if ("type".equals(p.name))
				type = new String(p.data, StandardCharsets.UTF_8).trim();
		List<String> names = new ArrayList<String>();
		synchronized (store) {
			for (Multipart.Part p : parts) {
				if (!"file".equals(p.name) || p.data.length == 0)
					continue;
				String ext = p.filename != null && p.filename.lastIndexOf('.') > 0
						? p.filename.substring(p.filename.lastIndexOf('.')).toLowerCase() : "";
				String name = "t" + type + "_" + store.newId() + "_" + store.secret(6) + ext.replaceAll("[^.a-z0-9]", "");
				store.uploads.put(name, new Store.Upload(u.id, type, p.contentType, p.data));
				names.add(name);
			}
		}
		if (type == null || names.isEmpty())
			send(ex, 200, "application/json", json(false, null, "没有收到文件", 400));
		else
			send(ex, 200, "application/json", json(true, names, "", 0));
	}

	private byte[] json(boolean ok, List<String> names, String desc, int errcode) {
		StringBuilder s = new StringBuilder("{\"result\":").append(ok).append(",\"names\":[");
		if (names != null)
			for (int i = 0; i < names.size(); i++)
				s.append(i > 0 ? "," : "").append('"').append(names.get(i)).append('"');
		s.append("],\"domain\":\"").append(fileUrl("")).append("\",\"desc\":\"").append(desc)
				.append("\",\"errcode\":").append(errcode).append('}');
		return s.toString().getBytes(StandardCharsets.UTF_8);
	}

	private void file(HttpExchange ex, String name) throws IOException {
		Store.Upload up;
		synchronized (store) {
			up = store.uploads.get(name);
		}
		if (up == null)
			send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
		else
			send(ex, 200, up.contentType == null ? "application/octet-stream" : up.contentType, up.data);
	}

	/* ---- one port for http and https ---- */

	private void acceptLoop() {
		while (running) {
			try {
				Socket s = front.accept();
				pool.execute(() -> relay(s));
			} catch (IOException e) {
				if (running)
					e.printStackTrace();
			}
		}
	}

	/** hands the connection to the TLS side when it opens with a handshake record (0x16), else to the plain side */
	private void relay(Socket client) {
		try (Socket c = client) {
			InputStream in = c.getInputStream();
			int first = in.read();
			if (first < 0 || first == 0x16 && https == null)
				return;
			int port = (first == 0x16 ? https.getAddress() : http.getAddress()).getPort();
			try (Socket back = new Socket(InetAddress.getLoopbackAddress(), port)) {
				back.getOutputStream().write(first);
				pool.execute(() -> pipe(c, back)); // requests
				pipe(back, c); // answers, until the server side closes
			}
		} catch (IOException ignored) {
		}
	}

	private static void pipe(Socket from, Socket to) {
		byte[] buf = new byte[16384];
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException ignored) {
		}
	}

	/** the server key and the app's client certificate, made by the build (keytool) beside this class */
	private static SSLContext sslContext() throws Exception {
		InputStream is = DreamrunnerServer.class.getResourceAsStream("dreamrunner.p12");
		if (is == null)
			return null;
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = is) {
			ks.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ks);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		try {
			ssl.createSSLEngine(); // sets up the JDK's TLS tables now, while its own EC provider comes first (Robolectric puts Conscrypt first later)
		} catch (LinkageError e) {
			return null; // Conscrypt came first: the JDK's TLS can't start in this JVM
		}
		return ssl;
	}
}
