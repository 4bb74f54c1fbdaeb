package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.FriendSyncManager;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.ChanceParam;
import com.ixvodex.hissian.result.RegistData;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Test helper: members on the local server at a place, signed in as TestUsers does; switching between them. */
final class Members {
	private Members() {
	}

	static Anywhered app() {
		return (Anywhered) RuntimeEnvironment.getApplication();
	}

	/** registers a member (after the last one logged out), signs in as them and puts them (and the device) at the place */
	static RegistData join(String sex, String name, double lat, double lng) {
		synced();
		app().clearLocalData();
		RegistData reg = TestUsers.signIn(sex, name);
		profileDone();
		place(lat, lng);
		return reg;
	}

	/** signs the app in again as a registered member, who then syncs friends and groups as after any log-in */
	static void as(RegistData reg) {
		synced();
		app().clearLocalData();
		TestUsers.signIn(reg);
		profileDone();
		app().startFriendsTask();
		synced();
	}

	/** the signed-in member becomes VIP and signs in again as one */
	static void vip() throws Exception {
		JobMembers.vip(TestServers.start());
		Assert.assertTrue(app().relogin());
		profileDone();
	}

	/**
	 * Without a head photo the app sends the member to complete the profile first (the log-in's reminder 999); here
	 * that is done (uploads need TLS, which Robolectric's security provider can't do against the local server).
	 */
	static void profileDone() {
		PreferenceCacheHelper.removeRemindItem(app(), "999", true);
	}

	/**
	 * waits for the friend and group sync of the member signed in (one thread runs both, the groups after the
	 * friends): a log-in while a sync is under way ends its session, and the sync's answer "expired" logs in again
	 */
	static void synced() {
		for (int i = 0; i < 2; i++) {
			ExecutorService sync = FriendSyncManager.executor;
			if (sync == null || sync.isShutdown())
				return;
			try {
				sync.submit(() -> { }).get(20, TimeUnit.SECONDS);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
	}

	/** the device's GPS gives this place, and the server learns it as the app's requests do */
	static void place(double lat, double lng) {
		Taps.located(lat, lng);
		ChanceParam param = new ChanceParam();
		param.setLatitude(lat);
		param.setLongitude(lng);
		param.setLimit(1);
		AnywhereClient.getInstance().discoverApi().chanceNearby(param);
	}
}
