package com.easemob.applib.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/**
 * 环信 SDK 的应用侧控制：黑名单同步状态、通知 SDK 开始分发事件、退出登录。
 * 应用启动时创建子类实例并调用 onInit。
 */
public class HXSDKHelper {
	private static final String PREFS = "hx_sdk_helper";
	private static final String KEY_BLACKLIST_SYNCED = "blacklist_synced";

	private static HXSDKHelper me;

	protected Context appContext;
	private boolean alreadyNotified;

	protected HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	public synchronized void onInit(Context context) {
		appContext = context.getApplicationContext();
	}

	private SharedPreferences prefs() {
		return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** 黑名单是否已从服务器取回并保存 */
	public boolean isBlackListSyncedWithServer() {
		return prefs().getBoolean(KEY_BLACKLIST_SYNCED, false);
	}

	/** 黑名单同步结束，success 为是否成功 */
	public void notifyBlackListSyncListener(boolean success) {
		prefs().edit().putBoolean(KEY_BLACKLIST_SYNCED, success).commit();
	}

	/** 界面已就绪：让 SDK 开始分发收到的消息（只需一次） */
	public synchronized void notifyForRecevingEvents() {
		if (alreadyNotified) {
			return;
		}
		EMChat.getInstance().setAppInited();
		alreadyNotified = true;
	}

	/** 退出环信登录；unbindDeviceToken 为是否解绑推送（这里没有推送，无作用） */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		synchronized (this) {
			alreadyNotified = false;
		}
		prefs().edit().putBoolean(KEY_BLACKLIST_SYNCED, false).commit();
		EMChatManager.getInstance().logout(callback);
	}
}
