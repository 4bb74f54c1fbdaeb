/*
 * Broadcast handler for user type 1. When chat is logged out it resends failed messages; when
 * logged in and connectivity changes it posts a delayed task. It then always sends a local logout
 * broadcast. It also keeps a last-run timestamp in preferences. Once enough time has passed since
 * that timestamp, it posts a notification that opens SlidingFragmentActivity with a text from
 * messages, then resets the timestamp.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.d.AppInfo;
import com.easemob.chat.EMChat;

public class StartMyselfReceiver extends BroadcastReceiver {

	/**
	 * Notification texts; one is picked pseudo-randomly for each reminder.
	 */
	private static final String[] messages = new String[] {"收到私密照，点击查看", "是不是不喜欢人家问太多问题呀", "不理人家了",
		"帅哥，你都什么时间上线", "你有一条美女约会消息待处理", "怎么不理我？我还在等你回信呢", "怎么收不到你的信息？", "美女发布了最新的约会消息", "在么？我都发好几次信息了，也不理我~",
		"发信息也不回~ 好伤心(;  _; )", "m（ _\u3000_ ）m还在么？可以交个朋友么", "^_^在吗","Sorry, 没有及时回复你", "交个朋友呗，怎么不说话啊？",
		"？？说话啊，等着你呢", "哈喽？你还在的吧？", "呼叫呼叫，看到请回复，看到请回复~", "唔，怎么不回复我呢？", "在不在不？说话呀",
		"（￣３￣）a怎么不和我说话呀。呜呜"};

	private Handler handler = new Handler(); 	
	/**
	 * Posted two seconds after a connectivity change. It is given this receiver, whose context
	 * field is set just before posting.
	 */
	private Runnable delayedTask= new LoginBroadcastRunnable(this);
	Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(AppConfig.debug) {
			System.out.println("解锁了");
			Toast.makeText(context, "解锁了", Toast.LENGTH_SHORT).show();
		}
		if (1 == PreferenceCacheHelper.getUserType(context)) {
			if (!EMChat.getInstance().isLoggedIn()) {
				CommonUtil.resendFailedMessage(context);
			} else {
				// Saved before the delayed post, so the instance holds the context of the
				// broadcast being handled.
				this.context = context;
				if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
						handler.postDelayed(delayedTask, 2000);
				}
			}
		} 
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
		manager.sendBroadcast(new Intent("com.qualera.peibanINTENT_ACTION_LOGOUT_TOOM"));

		// -1 means no timestamp is stored yet. The first broadcast only records the time, so no
		// reminder comes before a full period has passed.
		if(PreferenceCacheHelper.getLastRunProgram(context) == (long)-1) {
			PreferenceCacheHelper.saveLastRunProgram(context, System.currentTimeMillis());
		} else {
			Long lastTime = PreferenceCacheHelper.getLastRunProgram(context);
			Long currentTime = System.currentTimeMillis();
			// debug builds remind after one minute, release builds after three days
			long remind = AppConfig.debug ? (currentTime - lastTime) / (60 * 1000) : (currentTime - lastTime) / (24 * 60 * 60 * 1000);			
			// Release example: a last run 77 hours ago gives 277200000 / 86400000 = 3, which
			// reaches the threshold. A last run 71 hours ago gives 2, and nothing is shown.
			if(remind >= (AppConfig.debug ? 1L : 3L)) {
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Intent i = new Intent(context, SlidingFragmentActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS); 
                i.putExtra("com.qualera.peiban.EXTRA_CURRENT_ACTION", 0); 
                i.setAction(Intent.ACTION_MAIN); 
				// The notification uses id 0, so a newer reminder replaces one that is still
				// shown.
				PendingIntent pending = PendingIntent.getActivity(context, 0, i, 0);
				Notification notifyMsg = new Notification();
				notifyMsg.icon = com.cybero.sns.android.anywhered.R.drawable.app_icon;
				notifyMsg.when = System.currentTimeMillis();
				notifyMsg.flags |= Notification.FLAG_SHOW_LIGHTS;
				notifyMsg.flags |= Notification.FLAG_AUTO_CANCEL;
				notifyMsg.defaults |= Notification.DEFAULT_LIGHTS;
				notifyMsg.setLatestEventInfo(context, AppInfo.appName,
						messages[(int) Math.abs(Math.random()* messages.length - 1)], pending);
				notificationManager.notify(0, notifyMsg);
				// Resetting the timestamp starts the next waiting period from now.
				PreferenceCacheHelper.saveLastRunProgram(context, System.currentTimeMillis());
				if(AppConfig.debug) {
					System.out.println("发行了一条消息");
					Toast.makeText(context, "发行了一条消息", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
