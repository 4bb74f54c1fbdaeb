package com.easemob.chatchange;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的环信控制：记录前台的界面，应用不在前台时收到新消息发状态栏通知。
 * 应用启动时 new DemoHXSDKHelper().onInit(context)。
 */
public class DemoHXSDKHelper extends HXSDKHelper {
	private static final int NOTIFY_ID = 0x155;
	private static final String CHANNEL = "chat";

	private final List<Activity> activityList = new ArrayList<Activity>();

	@Override
	public synchronized void onInit(Context context) {
		super.onInit(context);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// 最低优先级：聊天界面和主界面先处理
		filter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if (!hasForegroundActivities()) {
					notifyNewMessage(intent.getStringExtra("from"));
				}
			}
		};
		if (Build.VERSION.SDK_INT >= 33) {
			appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			appContext.registerReceiver(receiver, filter);
		}
	}

	public synchronized void pushActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(0, activity);
		}
	}

	public synchronized void popActivity(Activity activity) {
		activityList.remove(activity);
	}

	private synchronized boolean hasForegroundActivities() {
		return !activityList.isEmpty();
	}

	private void notifyNewMessage(String from) {
		NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(appContext, CHANNEL);
		} else {
			builder = new Notification.Builder(appContext);
		}
		builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle("陪伴")
				.setContentText(from == null ? "你有一条新消息" : from + " 发来一条新消息").setAutoCancel(true);
		Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		if (launch != null) {
			builder.setContentIntent(PendingIntent.getActivity(appContext, 0, launch, PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(NOTIFY_ID, builder.build());
	}
}
