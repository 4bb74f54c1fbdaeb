package com.brinetec.android.plugin.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinetec.android.plugin.a.SymmetricCipher;
import com.brinetec.android.plugin.c.TextCodec;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationFinderTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void aLocationFixIsStoredAndSentAsAnEncryptedCookie() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PluginConfig.init("02", "localhost", "80");
		PluginState.encDataKey = new File(dir.getRoot(), "d").getPath();
		PluginState.encDataSig = new File(dir.getRoot(), "s").getPath();
		PluginConfig.loadConfig(context);
		CookieSyncManager.createInstance(context);
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

		LocationFinder finder = new LocationFinder(context);
		LocationThread thread = new LocationThread(finder);
		thread.start();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.5);
		fix.setLongitude(120.25);
		for (int i = 0; i < 100 && thread.isAlive(); i++) {
			shadowOf(manager).simulateLocation(fix);
			thread.join(50);
		}

		assertTrue("the thread quits once it has a fix", !thread.isAlive());
		assertEquals("31.5", context.getSharedPreferences(PluginConfig.prefsName(), 0).getString("brinetecLat", null));
		String cookie = CookieManager.getInstance().getCookie(PluginConfig.buildUrl());
		String value = cookie.substring(cookie.indexOf("PPI_location=") + "PPI_location=".length());
		byte[] plain = SymmetricCipher.decrypt(PluginState.sessionKeyBytes, TextCodec.decode(value));
		assertEquals("120.25,31.5", new String(plain, "utf-8"));
	}
}
