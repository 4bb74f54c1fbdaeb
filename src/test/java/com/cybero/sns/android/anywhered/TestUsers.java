package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.RegisNewParam;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.result.UserData;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

/** Test helper: a new member registered on the local server and signed in as the app keeps a signed-in account. */
public final class TestUsers {

	private TestUsers() {
	}

	/** registers a user of the given sex ("男"/"女") and signs the app in with it (server and IM service); returns the registration */
	public static RegistData signIn(String sex, String name) {
		callsDone();
		RegisNewParam param = new RegisNewParam();
		param.setSex(sex);
		param.setName(name);
		param.setBirthday(631152000000L);
		RegistData reg = AnywhereClient.getInstance().getUserApi().regist(param);
		assertEquals("success", reg.getResult());
		signIn(reg);
		return reg;
	}

	/** the signed-in member as the server has them */
	public static UserData serverMe() {
		return AnywhereClient.getInstance().getUserApi().myDetail(new BaseParam());
	}

	/** signs the app in again as a member registered before */
	public static void signIn(RegistData reg) {
		callsDone();
		Anywhered app = (Anywhered) RuntimeEnvironment.getApplication();
		PreferenceCacheHelper.saveUserType(app, 1);
		PreferenceCacheHelper.saveUserId(app, reg.getId());
		PreferenceCacheHelper.saveAccountInfo(app, String.valueOf(reg.getId()), reg.getPassword(), reg.getEasemobPassword());
		assertTrue(app.relogin());
		// and to the IM service, as the log-in screen does (the app counts a user without it as logged out)
		EMChatManager.getInstance().login(String.valueOf(reg.getId()), reg.getEasemobPassword(), new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
				throw new AssertionError(message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * waits (up to 10 s) for the background calls still under way, also an earlier test's: a log-in ends the session
	 * they were sent with, and the answer "expired" logs in again as the account that app had, in place of this one
	 */
	private static void callsDone() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (long end = System.currentTimeMillis() + 10000; pool.getActiveCount() > 0 && System.currentTimeMillis() < end;) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
