package com.cybero.sns.android.anywhered.util;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.cybero.sns.android.anywhered.Anywhered;

public final class SystemMessageStore {

	public int myId;
	private DataBaseHelper dbHelper;
	private Anywhered app;
	SharedPreferences preferences;

	public SystemMessageStore(Anywhered app) {
		super();
		this.app = app;
		dbHelper = app.getDataBase();
		preferences = this.app.getSharedPreferences("TABLE_SYSTEM_MESSAGE", 0);
		myId = PreferenceCacheHelper.getUserId(this.app);
	}

	public static void createTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS TABLE_SYSTEM_MESSAGE(").append("MSGID TEXT,").append("USERID TEXT,")
				.append("NAME TEXT,").append("PHOTO TEXT,").append("ACTID TEXT,").append("SEX TEXT,")
				.append("MSGDESC TEXT,").append("MSGCONTENT TEXT,").append("MSGTYPE TEXT,").append("MSGTIME TEXT,")
				.append("MY_ID TEXT,").append("UNREAD_FLAG INTEGER)");
		try {
			db.execSQL(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
