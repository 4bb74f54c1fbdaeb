/*
 * Keeps per-account copies of other users' profiles in the USER_INFO SQLite table, plus a few
 * friend-list values in shared preferences. Every row and preference key is scoped by myId, which
 * the constructor reads once, so one helper instance always works on one account. The save methods
 * first call existsUser, then either update only the fields that are set or fall back to one of
 * the two insert methods. The read methods turn the text columns back into UserDataExt objects.
 * Most database errors are caught and become false, 0, -1 or null results.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class FriendSqlHelper {

	private DataBaseHelper dbHelper;

	private Anywhered app;

	/**
	 * Preference file "TABLE_USER_INFO"; each key gets myId appended, so counts and times are
	 * stored separately for each account.
	 */
	public SharedPreferences preferences;
	
	/**
	 * Id of the signed-in account, fixed at construction; it fills MYID on insert and filters
	 * every query.
	 */
	public int myId;

	public FriendSqlHelper(Anywhered app) {
		this.app = app;
		this.dbHelper = this.app.getDataBase();
		this.preferences = this.app.getSharedPreferences("TABLE_USER_INFO",
				Context.MODE_PRIVATE);
		this.myId = PreferenceCacheHelper.getUserId(app);
	}

	/**
	 * IF NOT EXISTS lets this run against an existing database without error. All columns are text
	 * except CHAT_STATUS. There is no key or unique constraint, so only the existence checks in
	 * the save methods stop an ID/MYID pair from being stored twice.
	 */
	public static void createTable(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS USER_INFO(ID TEXT,"
					+ "MYID TEXT," + "NAME TEXT," + "ADMIN TEXT DEFAULT('0'),"
					+ "PHOTO TEXT," + "SEX TEXT,"
					+ "is_black TEXT," + "RELATION TEXT," + "REMAEKS TEXT,"
					+ "CHAT_STATUS INTEGER DEFAULT(0)," + "CLEAR_TIME TEXT)");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null user or id counts as absent, which sends save paths to the insert methods; those also
	 * reject it and return -1.
	 */
	private boolean userExists(UserData user) {
		if (user == null || user.getId() == null) {
			return false;
		}
		return existsUser(user.getId());
	}

	/**
	 * Counts this account's rows whose RELATION equals Anywhered.RELATION_FREINDS, using the
	 * cursor's row count. Unlike getFriendsCount, it queries the table rather than the cached
	 * preference. Any error yields 0.
	 */
	public final int countFriends() {

		if (AppConfig.debug) {
			Log
					.d("FriendSqlHelper",
							"--FriendSqlHelper===》getFriendsCount()");
		}

		int cursorCount = 0;
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT * FROM USER_INFO WHERE RELATION='"
					+ Anywhered.RELATION_FREINDS + "' and MYID='" + myId + "'";
			cursor = db.rawQuery(sql, null);
			cursorCount = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			cursorCount = 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return cursorCount;
	}

	/**
	 * Writes only the fields that are set. chatStatus is stored only when it is 0 to 2; otherwise
	 * the column default 0 applies, so chatStatus 5 is stored as 0. Returns the insert result, or
	 * 0 if insert throws, and callers treat that as success because they only test for -1.
	 */
	private long insertUserWithStatus(UserData user, int chatStatus) {
		if (user == null || user.getId() == null) {
			return -1;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (user.getId() != null) {
			values.put("ID", String.valueOf(user.getId()));

			values.put("MYID", String.valueOf(myId));

			// An empty name is skipped, so NAME stays null rather than "".
			if (!TextUtils.isEmpty(user.getName())) {
				values.put("NAME", user.getName());
			}
			if (user.getPhoto() != null) {
				values.put("PHOTO", user.getPhoto());
			}
			if (user.getSex() != null) {
				values.put("SEX", user.getSex());
			}
			if (user.getIsBlack() != null) {
				values.put("is_black", user.getIsBlack());
			}
			if (!TextUtils.isEmpty(user.getRemark())) {
				values.put("REMAEKS", user.getRemark());
			}
			if (user.getAdmin() != null) {
				values.put("ADMIN", String.valueOf(user.getAdmin()));
			}
			if (user.getRelation() != null) {
				values.put("RELATION", String.valueOf(user.getRelation()));
			}
			if (chatStatus <= 2 && chatStatus >= 0) {
				values.put("CHAT_STATUS", chatStatus);
			}
			long result = 0;

			try {
				result = db.insert("USER_INFO", null, values);
			} catch (Exception e) {
				if (AppConfig.debug) {
					Log.e("UserSqlHelper.java", "insertUser() Exception e-- "
							+ e.getMessage());
				}
			}
			return result;
		} else {
			return -1;
		}
	}

	/**
	 * Same pattern for the smaller UserBaseData, which has only name, photo and sex. CHAT_STATUS
	 * is set to 0 explicitly, and ADMIN and RELATION take their column defaults.
	 */
	private long insertUser(UserBaseData user) {
		if (user == null || user.getId() == null) {
			return -1;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (user.getId() != null) {
			values.put("ID", String.valueOf(user.getId()));

			values.put("MYID", String.valueOf(myId));

			if (!TextUtils.isEmpty(user.getName())) {
				values.put("NAME", user.getName());
			}
			if (user.getPhoto() != null) {
				values.put("PHOTO", user.getPhoto());
			}
			if (user.getSex() != null) {
				values.put("SEX", user.getSex());
			}
			values.put("CHAT_STATUS", 0);
			long result = 0;

			try {
				result = db.insert("USER_INFO", null, values);
			} catch (Exception e) {
				if (AppConfig.debug) {
					Log.e("UserSqlHelper.java", "insertUser() Exception e-- "
							+ e.getMessage());
				}
			}
			return result;
		} else {
			return -1;
		}
	}

	/**
	 * True when at least one row matches both the id and myId. The id is concatenated as text, so
	 * a null id is searched as 'null'. Errors yield false.
	 */
	private boolean existsUser(Integer id) {

		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		boolean result = false;

		try {
			String sql = "SELECT ID FROM USER_INFO WHERE ID='" + id
					+ "' and MYID='" + myId + "'";

			cursor = db.rawQuery(sql, null);

			if (cursor.getCount() > 0) {
				result = true;
			}

			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * Negative counts are ignored. commit writes the value before returning.
	 */
	public final void saveFriendsCount(int count) {

		if (count >= 0) {
			preferences.edit().putInt("FRIENDS_COUNT" + myId, count).commit();
		}
	}

	/**
	 * Returns the cached count from saveFriendsCount, or 0 if none has been saved for this
	 * account.
	 */
	public final int getFriendsCount() {

		return preferences.getInt("FRIENDS_COUNT" + myId, 0);

	}

	/**
	 * The string is expected to hold epoch milliseconds, because getFriendsRefreshTime parses it
	 * that way.
	 */
	public final void saveFriendsRefreshTime(String refreshTime) {
		preferences.edit()
				.putString("FRIENDS_REFRESH_TIME" + myId, refreshTime).commit();
	}

	/**
	 * Parses the stored string as milliseconds and formats it in the default time zone; "0" gives
	 * "1970-01-01 00:00:00" under UTC. A missing or non-numeric value makes Long.valueOf throw,
	 * and the method then returns null.
	 */
	public final String getFriendsRefreshTime() {

		String result = null;

		try {

			Date d = new Date(Long.valueOf(
					preferences.getString("FRIENDS_REFRESH_TIME" + myId, null))
					.longValue());
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			result = format.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Returns 0 when unset; nothing in this class writes this key.
	 */
	public final int getFriendsRefreshType() {

		return preferences.getInt("FRIENDS_REFRESH_TYPE" + myId, 0);
	}

	/**
	 * An existing row gets only name, photo and sex, so relation, remark and chat status are kept.
	 * The method returns true even when the update throws, for example when no field was set. A
	 * new user goes through insertUser.
	 */
	public final boolean saveUser(UserBaseData user) {
		boolean result = false;

		if (user != null && user.getId() != null) {
			if (existsUser(user.getId())) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();

				if (!TextUtils.isEmpty(user.getName())) {
					values.put("NAME", user.getName());
				}
				if (user.getPhoto() != null) {
					values.put("PHOTO", user.getPhoto());
				}
				if (user.getSex() != null) {
					values.put("SEX", user.getSex());
				}
				try {
					db.update("USER_INFO", values, "ID='" + user.getId()
							+ "' and MYID='" + myId + "'", null);
				} catch (Exception e) {
					if (AppConfig.debug) {
						Log.e("UserSqlHelper.java",
								"updateUser() Exception e" + e.getMessage());
					}
				}

				result = true;
			} else {

				long num = insertUser(user);

				if (num != -1) {

					result = true;
				}
			}

		}

		return result;

	}

	/**
	 * The update covers relation, remark, sex and black flag but not ADMIN or CHAT_STATUS. Unlike
	 * inserts, an empty remark is written here. New users are inserted with chat status 0, and a
	 * null user ends as false through the -1 from insertUserWithStatus.
	 */
	public final boolean saveUserDetail(UserData user) {
		boolean result = false;

		if (userExists(user)) {

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();

			if (!TextUtils.isEmpty(user.getName())) {
				values.put("NAME", user.getName());
			}
			if (user.getPhoto() != null) {
				values.put("PHOTO", user.getPhoto());
			}
			if (user.getRelation() != null) {
				values.put("RELATION", String.valueOf(user.getRelation()));
			}
			if (user.getRemark() != null) {
				values.put("REMAEKS", user.getRemark());
			}
			if (user.getSex() != null) {
				values.put("SEX", user.getSex());
			}
			if (user.getIsBlack() != null) {
				values.put("is_black", user.getIsBlack());
			}
			try {
				db.update("USER_INFO", values, "ID='" + user.getId()
						+ "' and MYID='" + myId + "'", null);
			} catch (Exception e) {
				if (AppConfig.debug) {
					Log.e("UserSqlHelper.java",
							"updateUser() Exception e" + e.getMessage());
				}
			}

			result = true;
		} else {
			long num = insertUserWithStatus(user, 0);

			if (num != -1) {

				result = true;
			}
		}

		return result;

	}

	/**
	 * Short-circuiting means a null user makes insertUserWithStatus return -1 before user.getId()
	 * is reached. The follow-up update writes chatStatus without the 0 to 2 check used on insert:
	 * a new user with status 3 is first inserted with 0, then updated to 3.
	 */
	public final boolean setChatStatus(UserData user, int chatStatus) {
		boolean result = false;

		// the row must exist (or be inserted) before its status is updated
		if (userExists(user) || this.insertUserWithStatus(user, chatStatus) != -1) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();

				values.put("CHAT_STATUS", chatStatus);

				try {
					db.update("USER_INFO", values, "ID='" + user.getId()
							+ "' and MYID='" + myId + "'", null);
				} catch (Exception e) {
					if (AppConfig.debug) {
						Log.e("UserSqlHelper.java",
								"updateUser() Exception e" + e.getMessage());
					}

				}

				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;

	}

	/**
	 * False when no row exists, when the status is 0, or on error. If duplicate rows exist, only
	 * the first one is read.
	 */
	public final boolean isChatStatusOn(Integer id) {

		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		boolean result = false;

		try {
			String sql = "SELECT CHAT_STATUS FROM USER_INFO WHERE ID='" + id
					+ "' and MYID='" + myId + "'";

			cursor = db.rawQuery(sql, null);

			if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
				result = true;
			} else {
				result = false;
			}

			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (cursor != null) {
				cursor.close();
			}

		}

		return result;
	}

	/**
	 * Returns null when this account has no row for the id. ADMIN, RELATION and is_black are
	 * parsed from text, and only SQLException is caught here, so a non-numeric value throws to the
	 * caller.
	 */
	public final UserDataExt getUser(Integer id) {

		UserDataExt user = null;

		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {

			String sql = "SELECT NAME,PHOTO,SEX,is_black,REMAEKS,ADMIN,RELATION,CHAT_STATUS FROM USER_INFO WHERE ID='"
					+ id + "' and MYID='" + myId + "'";

			cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				user = new UserDataExt();

				user.setId(id);
				user.setName(cursor.getString(0));
				user.setPhoto(cursor.getString(1));
				user.setSex(cursor.getString(2));
				if (cursor.getString(3) != null) {
					user.setIsBlack(Integer.parseInt(cursor.getString(3)));
				}
				user.setRemark(cursor.getString(4));
				if (cursor.getString(5) != null) {
					user.setAdmin(Short.valueOf(cursor.getString(5)));
				}
				if (cursor.getString(6) != null) {
					user.setRelation(Integer.valueOf(cursor.getString(6)));
				}
				user.setChatStatus(cursor.getInt(7));

			}
			cursor.close();

		} catch (SQLException e) {
			e.printStackTrace();
			user = null;
		} finally {

			if (cursor != null) {
				cursor.close();
			}

		}

		return user;
	}

	/**
	 * Loads every row for this account and filters in Java. A null relation keeps all rows, and
	 * rows whose RELATION is null never match a given value. Returns an empty list when nothing
	 * matches, or null on SQLException.
	 */
	public final List<UserDataExt> getFriendsByRelation(Integer relation) {

		List<UserDataExt> result = null;

		Cursor cursor = null;

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {

			result = new ArrayList<UserDataExt>();

			cursor = db
					.rawQuery(
							"SELECT ID,NAME,PHOTO,SEX,is_black,REMAEKS,ADMIN,RELATION FROM USER_INFO WHERE MYID='"
									+ myId + "'", null);

			if (cursor.moveToFirst()) {

				while (!cursor.isAfterLast()) {
					UserDataExt user = new UserDataExt();
					// ID is stored as text and parsed back into an Integer here.
					user.setId(Integer.valueOf(cursor.getString(0)));
					user.setName(cursor.getString(1));
					user.setPhoto(cursor.getString(2));
					user.setSex(cursor.getString(3));
					if (cursor.getString(4) != null) {
						user.setIsBlack(Integer.parseInt(cursor.getString(4)));
					}
					user.setRemark(cursor.getString(5));
					if (cursor.getString(6) != null) {
						user.setAdmin(Short.valueOf(cursor.getString(6)));
					}
					if (cursor.getString(7) != null) {
						user.setRelation(Integer.valueOf(cursor.getString(7)));
					}
					if (relation == null) {
						result.add(user);
					} else {
						if (relation.equals(user.getRelation())) {
							result.add(user);
						}
					}
					cursor.moveToNext();
				}

			}

			cursor.close();

		} catch (SQLException e) {
			e.printStackTrace();
			result = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
}
