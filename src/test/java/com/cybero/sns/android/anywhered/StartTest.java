package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

import com.ixvodex.hissian.server.DreamrunnerServer;
import com.ixvodex.msg.server.MsgServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start: launcher -> splash (guest log-in on the local server) -> main screen. */
@RunWith(AppTestRunner.class)
public class StartTest {
	private static DreamrunnerServer server;
	private static MsgServer messages;

	/** before the application starts: it reads the server's address at start */
	@BeforeClass
	public static void startServers() throws Exception {
		server = DreamrunnerServer.start(0).useForClients();
		messages = MsgServer.start(0).useForClients();
	}

	@AfterClass
	public static void stopServers() {
		server.close();
		messages.close();
	}

	@Test
	public void launcherShowsSplashThenMainScreenAsGuest() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Anywhered);
		Activity launcher = Screens.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		assertTrue(launcher.isFinishing());

		Activity splash = Screens.next(launcher);
		assertTrue(splash instanceof AutoLoginActivity);
		assertEquals(ImageView.VISIBLE, splash.findViewById(R.id.right_img).getVisibility());

		Screens.settle(15, () -> splash.isFinishing() && PreferenceCacheHelper.getUserId(splash) != -1);
		assertNotEquals(-1, PreferenceCacheHelper.getUserId(splash));
		assertTrue(Screens.next(splash) instanceof SlidingFragmentActivity);
	}
}
