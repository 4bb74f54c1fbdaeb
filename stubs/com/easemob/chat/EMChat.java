// Stand-in for the Easemob IM SDK (not available here): the SDK's start-up with the app's context (signing in again with the device's last login), its app key, the login state, and the app's go-ahead for delivering received messages.
package com.easemob.chat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class EMChat {
	private static final EMChat instance = new EMChat();
	private Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	/** Called once by the app; new-message broadcasts and files use this context. */
	public void init(Context context) {
		appContext = context.getApplicationContext();
		EMChatManager.getInstance().restoreLogin(appContext);
	}

	/** The context given to init, or null before it. */
	public Context getAppContext() {
		return appContext;
	}

	/** The manifest's meta-data EASEMOB_APPKEY, or null. */
	public String getAppkey() {
		if (appContext == null)
			return null;
		try {
			ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("EASEMOB_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The app is ready for events: new-message broadcasts held back until now go out. */
	public void setAppInited() {
		EMChatManager.getInstance().appInited();
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}
}
