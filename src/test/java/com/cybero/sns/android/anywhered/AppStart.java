package com.cybero.sns.android.anywhered;

import android.app.Activity;
import android.content.Intent;

import com.ixvodex.hissian.server.DreamrunnerServer;
import com.ixvodex.msg.server.MsgServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;

/**
 * The README's start: runs the local server stand-ins, then launches the app from its launcher activity in
 * Robolectric and prints what each screen shows and which screen it starts next.
 * Run: mvn -q test-compile exec:exec
 */
@RunWith(AppTestRunner.class)
public class AppStart {

	public static void main(String[] args) throws Exception {
		DreamrunnerServer server = DreamrunnerServer.start(0).useForClients();
		MsgServer msg = MsgServer.start(0).useForClients();
		System.out.println("servers: dreamrunner 127.0.0.1:" + server.getPort() + ", messages 127.0.0.1:" + msg.getPort());
		Result result = JUnitCore.runClasses(AppStart.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		Activity screen = Screens.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		for (int step = 0; screen != null && step < 5; step++) {
			Activity current = screen;
			System.out.println("screen " + Screens.describe(current));
			Screens.settle(10, () -> current.isFinishing());
			android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("  dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
			}
			screen = Screens.next(current);
			System.out.println("  -> " + (screen == null ? "(stays)" : screen.getClass().getName()));
		}
	}
}
