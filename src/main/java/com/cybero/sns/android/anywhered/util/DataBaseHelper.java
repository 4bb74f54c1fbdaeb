package com.cybero.sns.android.anywhered.util;

import android.app.Application;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cybero.sns.android.anywhered.AppConfig;

public final class DataBaseHelper extends SQLiteOpenHelper {
	
	private static final int ANYWHERD_DATABASE_VERSION = 10;

	/**
	 * 初始化数据库连接器
	 * 
	 * @param context
	 */
	public DataBaseHelper(Application context) {
		super(context, "IXVODEX.DB", null, ANYWHERD_DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		FriendSqlHelper.createTable(db);	
		GroupStore.createTables(db);
		ChatMessageStore.createChatTable(db);
		SystemMessageStore.createTable(db);
	}

	/**
	 * 升级时删除并重建所有表
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			delete("USER_INFO", db);
			FriendSqlHelper.createTable(db);
			delete("GROUP_INFO", db);
			GroupStore.createTables(db);
			if (!ChatMessageStore.isChatTableKept()) {
				delete("CHAT_MESSAGES", db);
				ChatMessageStore.createChatTable(db);
			}
			delete("TABLE_SYSTEM_MESSAGE", db);
			SystemMessageStore.createTable(db);
	}

	private void delete(String tablename, SQLiteDatabase db) {
		try {
			db.execSQL(new StringBuilder("DROP TABLE ").append(tablename).toString());
		} catch (SQLException e) {
			if (AppConfig.debug)
				Log.d("DataBaseHelper.java", "cleanData() SQLException e" + e.getMessage());
		}
	}
}
