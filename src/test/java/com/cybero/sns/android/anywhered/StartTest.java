package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start: launcher -> splash (guest log-in on the local server) -> main screen. */
@RunWith(AppTestRunner.class)
public class StartTest {
	@BeforeClass
	public static void servers() throws Exception {
		TestServers.start();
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
