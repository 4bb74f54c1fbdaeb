package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.app.ConnectionListener;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.tasks.FriendSyncManager;
import com.cybero.sns.android.anywhered.tasks.RefreshListServise;
import com.cybero.sns.android.anywhered.util.FileLogger;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.EMError;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.server.DreamrunnerServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Misc and background: the web page screen, the plugin screen, crash report, sync after log-in, location, refresh service, start receiver. */
@RunWith(AppTestRunner.class)
public class BackgroundJobsTest {
	private static DreamrunnerServer server;

	@BeforeClass
	public static void servers() throws Exception {
		server = TestServers.start();
	}

	@Test
	public void webPageScreenLoadsTheLinkInItsWebView() {
		String url = "http://127.0.0.1:" + server.getPort() + "/dreamrunner/files/help.html";
		Activity web = Screens.start(WebViewActivity.class, new Intent().putExtra("title", "陪伴").putExtra("url", url));
		assertTrue(Screens.texts(web).contains("陪伴"));
		WebView view = web.findViewById(R.id.webView);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		// the page names the screen
		((com.cybero.sns.android.anywhered.fragment.ZhuanpanJavaScriptHandler) shadowOf(view).getJavascriptInterface("spinnerinterface")).setTitle("大转盘");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(Screens.texts(web).contains("大转盘"));
		// a link in the page opens in the same screen
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url + "#wheel");
		assertEquals(url + "#wheel", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void pluginScreenLoadsThePluginApkAsFarAsItGoes() throws Exception {
		File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plugin.apk");
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write("not a real dex".getBytes());
		}
		StringBuilder md5 = new StringBuilder(); // the plugin's checksum, as the online config gives it
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest("not a real dex".getBytes())) {
			md5.append(String.format("%02x", b));
		}
		com.umeng.analytics.MobclickAgent.setConfigParams("pluginMD5", md5.toString());
		// a class the plugin loader finds through its parent stands for the plugin's fragment
		FragmentActivity plugin = Screens.start(AnywheredPluginActivity.class,
				new Intent().putExtra("path", apk.getPath()).putExtra("class", Fragment.class.getName()));
		File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dex/FL_" + Integer.toHexString(apk.getPath().hashCode()) + ".apk");
		assertTrue(copy.exists());
		assertTrue(plugin.getClassLoader() instanceof dalvik.system.DexClassLoader);
		Fragment fragment = plugin.getSupportFragmentManager().findFragmentByTag("one_frag");
		assertEquals(plugin.getPackageName(), fragment.getArguments().getString("pluginPag"));
		assertEquals(String.valueOf(PreferenceCacheHelper.getUserId(plugin)), fragment.getArguments().getString("shenbianId"));
		// the plugin's own fragment class is in the dex, which can't be loaded here: the screen says why
		Screens.start(AnywheredPluginActivity.class, new Intent().putExtra("path", apk.getPath()).putExtra("class", "com.brinetec.plugin.TaskFragment"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("com.brinetec.plugin.TaskFragment"));
		// a file that is not the plugin the checksum names is not loaded
		copy.delete();
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write("not the plugin".getBytes());
		}
		try {
			plugin = Screens.start(AnywheredPluginActivity.class, new Intent().putExtra("path", apk.getPath()).putExtra("class", Fragment.class.getName()));
		} finally {
			com.umeng.analytics.MobclickAgent.setConfigParams("pluginMD5", null);
		}
		assertTrue(!copy.exists());
		assertTrue(!(plugin.getClassLoader() instanceof dalvik.system.DexClassLoader));
	}

	@Test
	public void crashIsLoggedThenReportedAtTheNextStart() throws Exception {
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom at 3am"));
		boolean debug = AppConfig.debug;
		AppConfig.debug = false; // a release build reports crashes at its start
		try {
			FileLogger.errorLogPath = null;
			Screens.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
			Screens.settle(10, () -> ShadowLog.getLogsForTag("MobclickAgent").size() > 0);
		} finally {
			AppConfig.debug = debug;
		}
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.contains("boom at 3am"));
		assertEquals(null, FileLogger.readErrorLog(RuntimeEnvironment.getApplication())); // sent once
	}

	@Test
	public void friendsAndGroupsSyncAfterLogIn() {
		RegistData tina = JobMembers.member(server, "女", "Tina", false);
		RegistData tom = JobMembers.member(server, "男", "Tom", true);
		AnywhereClient client = AnywhereClient.getInstance();
		assertTrue(client.getFriendApi().requestFriend(tina.getId()).isSuccess());
		GroupBaseParam group = new GroupBaseParam();
		group.setName("西湖群");
		group.setMembers(Arrays.asList(tina.getId()));
		assertTrue(client.getGroupApi().addGroup(group).isSuccess());
		Anywhered app = (Anywhered) RuntimeEnvironment.getApplication();
		new LoginSyncThread(app).run(); // his own sync, then he logs out and she logs in on the same phone
		Screens.settle(10, () -> !FriendSyncManager.isSyncing());
		app.clearLocalData();
		TestUsers.signIn(tina);
		assertTrue(client.getFriendApi().follow(tom.getId()).isSuccess()); // friends now

		new LoginSyncThread(app).run(); // as the splash starts it
		// both land in the local stores the friends and groups screens read
		Screens.settle(10, () -> !app.getSqlHelperUser().getFriendsByRelation(Anywhered.RELATION_FREINDS).isEmpty()
				&& app.getSqlHelperGroup().getAllGroups() != null);
		assertEquals("Tom", app.getSqlHelperUser().getFriendsByRelation(Anywhered.RELATION_FREINDS).get(0).getName());
		assertEquals("西湖群", app.getSqlHelperGroup().getAllGroups().get(0).getGrpName());
	}

	@Test
	public void locationTimerSendsTheFixWithRequests() throws Exception {
		RegistData una = JobMembers.member(server, "女", "Una", false);
		JobMembers.locate(30.0, 120.0); // the app's location timer picks up the device's fix
		Activity nearby = Screens.start(ShareListActivity.class, new Intent().putExtra(BaseFragment.FRAGMENT_FLAG, 2));
		Screens.settle(10, () -> Screens.texts(nearby).contains("没有更多了") || Screens.texts(nearby).contains("查询更多"));
		JobMembers.member(server, "男", "Vic", false);
		BaseParam param = new BaseParam();
		param.setUserId(una.getId());
		param.setLatitude(31.0);
		param.setLongitude(120.0);
		assertEquals("111.19km", AnywhereClient.getInstance().getUserApi().friendDetail(param).getDistance());
	}

	@Test
	public void mainScreenBindsTheRefreshServiceWhichSendsRefreshBroadcasts() {
		List<String> heard = new ArrayList<String>();
		BroadcastReceiver ear = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getAction());
			}
		};
		LocalBroadcastManager local = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
		local.registerReceiver(ear, new IntentFilter("com.qualera.peiban.intent.action.INTENT_REFRESH_PERSONCENTER"));
		local.registerReceiver(ear, new IntentFilter("com.qualera.peiban.intent.action.INTENT_REFRESH_FRIENDLIST"));
		ServiceController<RefreshListServise> service = Robolectric.buildService(RefreshListServise.class).create().bind();
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertEquals(Arrays.asList("com.qualera.peiban.intent.action.INTENT_REFRESH_PERSONCENTER"), heard);
		ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
		assertTrue(heard.contains("com.qualera.peiban.intent.action.INTENT_REFRESH_FRIENDLIST"));
		service.unbind();
		heard.clear();
		ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
		assertTrue(heard.isEmpty());

		// the main screen is what binds it, while it lives
		TestUsers.signIn("男", "Wes");
		Screens.start(SlidingFragmentActivity.class, new Intent());
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
		((Anywhered) RuntimeEnvironment.getApplication()).changUDPserves(); // the hall's message client outlives the test: stopped as a log-out does
	}

	@Test
	public void connectivityRejoinsAndThreeIdleDaysNotify() {
		JobMembers.member(server, "男", "Xan", false);
		Context app = RuntimeEnvironment.getApplication();
		PreferenceCacheHelper.saveLastRunProgram(app, System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
		List<String> heard = new ArrayList<String>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getAction());
			}
		}, new IntentFilter("com.qualera.peibanINTENT_ACTION_LOGIN_TOOM"));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(1, heard.size()); // the chat room is joined again
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
	}

	@Test
	public void signingCheckRefusedByTheServerShowsTheUnofficialVersionDialog() {
		TestUsers.signIn("男", "Yul");
		SlidingFragmentActivity main = Screens.start(SlidingFragmentActivity.class, new Intent());
		Screens.settle(10, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(String.join("", Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("非官方版本"));
		((Anywhered) RuntimeEnvironment.getApplication()).changUDPserves();
	}

	@Test
	public void imDisconnectTellsOfAnotherDeviceOrALostConnection() {
		TestUsers.signIn("男", "Zed");
		SlidingFragmentActivity main = Screens.main(3);
		ConnectionListener im = new ConnectionListener(main); // as the IM SDK calls it
		im.onDisconnected(EMError.CONNECTION_CONFLICT);
		ShadowLooper.idleMainLooper();
		assertEquals("帐号已在其他设备登录", ShadowToast.getTextOfLatestToast());
		im.onDisconnected(-1);
		ShadowLooper.idleMainLooper();
		assertTrue(Screens.texts(main).contains(ShadowToast.getTextOfLatestToast()));
		((Anywhered) RuntimeEnvironment.getApplication()).changUDPserves();
	}
}
