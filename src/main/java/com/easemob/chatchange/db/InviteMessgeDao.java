package com.easemob.chatchange.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

/** 好友、群邀请等系统消息（TABLE_SYSTEM_MESSAGE 表）的访问 */
public class InviteMessgeDao {
	private final Anywhered app;

	public InviteMessgeDao(Context context) {
		app = (Anywhered) context.getApplicationContext();
	}

	/** 删除当前用户收到的来自 userId 的邀请消息 */
	public void deleteMessage(String userId) {
		SQLiteDatabase db = app.getDataBase().getWritableDatabase();
		db.delete("TABLE_SYSTEM_MESSAGE", "USERID=? AND MY_ID=?",
				new String[] { userId, String.valueOf(PreferenceCacheHelper.getUserId(app)) });
	}
}
