package com.ixvodex.hissian.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.http.AndroidHttpClient;

import com.caucho.hessian.app.HessianProxy;
import com.caucho.hessian.app.HessianProxyFactoryApp;
import com.cybero.sns.android.anywhered.AppTestRunner;
import com.ixvodex.hissian.interfaces.IAlbumAction;
import com.ixvodex.hissian.interfaces.IBlackSettingAction;
import com.ixvodex.hissian.interfaces.IFriendAction;
import com.ixvodex.hissian.interfaces.IUserAction;
import com.ixvodex.hissian.interfaces.IUserPointsAction;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.BuyParam;
import com.ixvodex.hissian.params.EncryptParam;
import com.ixvodex.hissian.params.LoginParam;
import com.ixvodex.hissian.params.RegisNewParam;
import com.ixvodex.hissian.params.UserFileParam;
import com.ixvodex.hissian.result.Base;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.BuyOrderData;
import com.ixvodex.hissian.result.LoginData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.result.UserData;
import com.qualera.peiban.R;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The server through the app's own Hessian client (proxies made as AnywhereClient makes them). */
@RunWith(AppTestRunner.class)
@Config(application = android.app.Application.class)
public class DreamrunnerServerTest {
	private DreamrunnerServer server;

	@Before
	public void start() throws Exception {
		server = DreamrunnerServer.start(0).useForClients();
		HessianProxyFactoryApp.clearSessionId();
	}

	@After
	public void stop() {
		HessianProxyFactoryApp.setCallBack(null);
		server.close();
	}

	private <T> T api(Class<T> type, String service) {
		HessianProxyFactoryApp factory = new HessianProxyFactoryApp();
		factory.setOverloadEnabled(true);
		factory.setReadTimeout(90 * 1000);
		factory.setConnectTimeout(30 * 1000);
		String url = "http://" + System.getProperty("anywhere.server") + "/dreamrunner/" + service;
		try {
			return type.cast(factory.create(type, url, Thread.currentThread().getContextClassLoader()));
		} catch (java.net.MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	private RegistData register(String sex) {
		RegisNewParam p = new RegisNewParam();
		p.setSex(sex);
		p.setBirthday(631152000000L);
		return api(IUserAction.class, "userAction").regist(p);
	}

	private Pair<BaseData, LoginData> login(Integer id, String password) {
		LoginParam p = new LoginParam();
		p.setAccount(String.valueOf(id));
		p.setPassword(password);
		return api(IUserAction.class, "userAction").login(p);
	}

	@Test
	public void registerLogInAndReadTheProfileBack() {
		IUserAction users = api(IUserAction.class, "userAction");
		RegistData reg = register("女");
		assertEquals("success", reg.getResult());
		HessianProxyFactoryApp.clearSessionId();

		Pair<BaseData, LoginData> in = login(reg.getId(), reg.getPassword());
		assertEquals("success", in.first.getResult());
		assertEquals(reg.getId(), in.second.getUser().getId());
		UserFileParam edit = new UserFileParam();
		edit.setName("小雨");
		edit.setCity("杭州");
		assertEquals("success", users.editUserFile(edit, null).getResult());

		UserData me = users.myDetail(new BaseParam());
		assertEquals(reg.getId(), me.getId());
		assertEquals("小雨", me.getName());
		assertEquals("杭州", me.getCity());
		assertEquals("女", me.getSex());
		assertEquals("小雨", users.myDetail().second.getName());
	}

	@Test
	public void aWrongPasswordIsRefusedAndOpensNoSession() {
		RegistData reg = register("男");
		HessianProxyFactoryApp.clearSessionId();
		Pair<BaseData, LoginData> in = login(reg.getId(), reg.getPassword() + "0");
		assertEquals("failure", in.first.getResult());
		assertEquals(Integer.valueOf(302), in.first.getErrcode());
		assertNull(in.second);
		assertTrue(api(IUserAction.class, "userAction").myDetail(new BaseParam()).isExpired());
	}

	@Test
	public void anExpiredSessionLogsInAgainThroughTheCallback() {
		final RegistData reg = register("男");
		final int[] relogins = { 0 };
		HessianProxyFactoryApp.setCallBack(new HessianProxy.HessianCallBack() { // as the app's SessionCallback
			public void onPreExecute(Object proxy, Method method, Object[] args) {
			}

			public boolean onPostExecute(Object proxy, Method method, Object data) {
				Object base = data instanceof Pair ? ((Pair<?, ?>) data).first : data;
				return base instanceof Base && ((Base) base).isExpired() && onRelogin();
			}

			public boolean onRelogin() {
				relogins[0]++;
				return "success".equals(login(reg.getId(), reg.getPassword()).first.getResult());
			}

			public void throwException(Exception e) {
			}
		});
		server.expireSessions();
		UserData me = api(IUserAction.class, "userAction").myDetail(new BaseParam());
		assertEquals(1, relogins[0]);
		assertEquals("success", me.getResult());
		assertEquals(reg.getId(), me.getId());
	}

	private int relationTo(int other) {
		BaseParam p = new BaseParam();
		p.setUserId(other);
		return api(IUserAction.class, "userAction").friendDetail(p).getRelation();
	}

	@Test
	public void followsAndTheBlackListAreSeenFromBothSides() {
		RegistData a = register("男"), b = register("女");
		IFriendAction friends = api(IFriendAction.class, "friendAction");
		login(a.getId(), a.getPassword());
		assertEquals("success", friends.follow(b.getId()).getResult());
		assertEquals(1, relationTo(b.getId())); // I follow
		login(b.getId(), b.getPassword());
		assertEquals(2, relationTo(a.getId())); // follows me
		friends.follow(a.getId());
		assertEquals(3, relationTo(a.getId())); // friends
		assertEquals(1, friends.userFriends(new com.ixvodex.hissian.params.FriendParam()).getFriends().size());

		assertEquals("success", api(IBlackSettingAction.class, "blackSettingAction").addBlackUser(a.getId()).getResult());
		BaseParam p = new BaseParam();
		p.setUserId(a.getId());
		assertEquals(Integer.valueOf(1), api(IUserAction.class, "userAction").friendDetail(p).getIsBlack());
		assertEquals(0, relationTo(a.getId()));
		login(a.getId(), a.getPassword());
		assertEquals(0, relationTo(b.getId()));
		BaseData refused = friends.follow(b.getId());
		assertEquals("failure", refused.getResult());
		assertEquals(Integer.valueOf(813), refused.getErrcode());
	}

	@Test
	public void aMadeUpSigningCodeAndAnUnpaidOrderDoNotPass() {
		RegistData reg = register("男");
		EncryptParam code = new EncryptParam();
		code.setCode("0123456789abcdef0123456789abcdef");
		BaseData soft = api(IUserAction.class, "userAction").verifySoft(code);
		assertEquals("failure", soft.getResult());
		assertEquals(Integer.valueOf(501), soft.getErrcode());

		IUserPointsAction pay = api(IUserPointsAction.class, "pointsAction");
		BuyParam vip = new BuyParam();
		vip.setId(1);
		BuyOrderData order = pay.buyVip(vip);
		assertEquals("success", order.getResult());
		assertNull(pay.getOrderStatus(order.getOrderId()).getTradeStatus());
		assertFalse(api(IUserAction.class, "userAction").myDetail(new BaseParam()).isVip());
		assertNotNull(reg.getId());
	}

	/** the upload as UploadHelper sends it: https to the same port, with the app's raw client keystore and trust store */
	@Test
	public void anUploadOverTlsWithTheAppsKeysBecomesAnAlbumPhoto() throws Exception {
		register("女");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		KeyStore trust = KeyStore.getInstance("BKS");
		try (InputStream k = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.clientp);
				InputStream t = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.clientb)) {
			keys.load(k, "KEYSTORE_PASSWORD".toCharArray());
			trust.load(t, "KEYSTORE_PASSWORD".toCharArray());
		}
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));

		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		client.getConnectionManager().getSchemeRegistry()
				.register(new Scheme("https", new SSLSocketFactory(keys, "KEYSTORE_PASSWORD", trust), 8443));
		HttpPost post = new HttpPost("https://" + System.getProperty("anywhere.server") + "/dreamrunner/upload");
		MultipartEntity entity = new MultipartEntity();
		entity.addPart("type", new StringBody("2", StandardCharsets.UTF_8));
		entity.addPart("file", new FileBody(photo, "image/*"));
		post.setEntity(entity);
		post.addHeader("Cookie", HessianProxyFactoryApp.getSessionId());
		HttpResponse response = client.execute(post);
		JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity()));
		assertTrue(json.getBoolean("result"));
		String name = json.getJSONArray("names").getString(0);

		BaseData added = api(IAlbumAction.class, "albumAction").addAlbumPhotoV3(name);
		assertEquals("success", added.getResult());
		assertEquals(json.getString("domain") + name, added.getPhoto());
		try (InputStream in = new URL(added.getPhoto()).openStream()) {
			assertEquals("jpeg bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}

		server.expireSessions();
		post.setEntity(entity);
		assertEquals(504, client.execute(post).getStatusLine().getStatusCode());
		client.close();
	}
}
