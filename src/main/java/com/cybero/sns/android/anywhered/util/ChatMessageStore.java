package com.cybero.sns.android.anywhered.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhere.model.MsgState;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhere.model.UserMsgListInfo;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageStore {

	private static final boolean debug = AppConfig.debug;
	private Anywhered app ;
	private DataBaseHelper dbHelper;
	private int myId;
	public GroupStore groupSqlHelper;
	public FriendSqlHelper userSqlHelper;
	
	
	public ChatMessageStore(Anywhered app) {
		this.app = app;
		dbHelper = app.getDataBase();
		groupSqlHelper = app.getSqlHelperGroup();
		userSqlHelper = app.getSqlHelperUser();
		myId = PreferenceCacheHelper.getUserId(app);
	}

	public final void setMyId(int myId) {
		this.myId = myId;
		groupSqlHelper = app.getSqlHelperGroup();
		userSqlHelper = app.getSqlHelperUser();
	}

	private int refreshChatState(Integer userId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cu = null;
		int states = 0;
		// 刷新状态
		try {
			UserDataExt sourceUser = userSqlHelper.getUser(userId);
			if (null != sourceUser) {
				// 查找与该用户的第一条消息的发送者
				StringBuilder sb = new StringBuilder();
				sb.append("SELECT TB1.SEND_ID FROM CHAT_MESSAGES AS TB1,")
						.append("(SELECT MIN(TIME) AS MIN_TIME,TARGET_ID FROM CHAT_MESSAGES WHERE OWNER_TYPE='0' AND ")
						.append("MY_ID='").append(myId).append("' AND TARGET_ID='").append(userId)
						.append("' GROUP BY TARGET_ID)")
						.append(" AS TB2 WHERE TB1.TARGET_ID=TB2.TARGET_ID AND TB1.TIME=TB2.MIN_TIME");
				cu = db.rawQuery(sb.toString(), null);
				if (cu.moveToFirst()) {
					String sender = cu.getString(0);
					if (String.valueOf(myId).equals(sender)) {// 我先发的消息
						states = 5;
						userSqlHelper.setChatStatus(sourceUser, 2);
					} else {// 对方先发的消息
						states = 6;
						userSqlHelper.setChatStatus(sourceUser, 1);
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cu != null)
				cu.close();
		}
		return states;
	}

	/**
	 * @param isGroup
	 *            '1'-'0'
	 */
	private int countUnread(Integer id, boolean isGroup) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cu = null;
		int count = 0;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT COUNT(UNREAD_FLAG) FROM CHAT_MESSAGES WHERE TARGET_ID='").append(id).append("' AND ")
					.append("OWNER_TYPE='").append(isGroup ? "1" : "0").append("' AND ")
					.append("UNREAD_FLAG=1 AND MY_ID='").append(myId).append("'");
			cu = db.rawQuery(sb.toString(), null);

			if (cu.moveToFirst()) {
				count = cu.getInt(0);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cu != null)
				cu.close();
		}
		return count;
	}
	

	public static void createChatTable(SQLiteDatabase db) {
		/** 创建 记录所有聊天记录 的表table */
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS CHAT_MESSAGES(")
				.append("CHAT_ID INTEGER PRIMARY KEY,").append("TARGET_ID TEXT,") // 群或者是用户的id是聊天的目标id
				.append("SEND_ID TEXT,") // 消息发送者id
				.append("OWNER_TYPE TEXT,") // 消息类型 是群或者是用户
				.append("MY_ID TEXT,").append("MESSAGE_TYPE TEXT,").append("CONTENT TEXT,").append("TIME TEXT,") // 消息的发送时间
				.append("TIME_SPAN TEXT,")
				.append("STATE INTEGER,") // 消息的发送状态
				.append("UNREAD_FLAG INTEGER)");

		try {
			db.execSQL(sb.toString());
		} catch (android.database.SQLException e) {
			if (debug)
				Log.e("SqlHelperChat", "create table CHAT_MESSAGES exception:" + (e.getMessage() != null ? e.getMessage()
						: ""));
		}
	}

	public static boolean isChatTableKept() {
		boolean isCleanChat = false;
		return isCleanChat;
	}

	/**
	 * @return 新插入行的id，未插入时为-1
	 */
	public final long insertChatMessage(MsgState chatMessage) {
		long row = -1;
		if (null != chatMessage) {
			if (chatMessage.getChatId() != null)
				chatMessage.setChatId(null);
			if (AppConfig.debug && chatMessage.getOwnerType() == null) {
				Log.e("SqlHelperChat", "insertChatMesssage(chatMessage) 插入消息的时候一定要设置消息类型  群 或者用户");
				return row;
			} else {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();

				values.put("TARGET_ID", String.valueOf(chatMessage.getTargetId()));
				values.put("SEND_ID", String.valueOf(chatMessage.getSender()));
				values.put("OWNER_TYPE", String.valueOf(chatMessage.getOwnerType()));
				values.put("MY_ID", String.valueOf(myId));

				values.put("MESSAGE_TYPE", chatMessage.getType());
				values.put("CONTENT", chatMessage.getContent());
				if (chatMessage.getTime() != null) {
					values.put("TIME", String.valueOf(chatMessage.getTime()));
				}
				if (chatMessage.getTimespan() != null) {
					values.put("TIME_SPAN", String.valueOf(chatMessage.getTimespan()));
				}
				values.put("STATE", chatMessage.getState());
				values.put("UNREAD_FLAG", 0);
				row = db.insert("CHAT_MESSAGES", null, values);
			}
		}
		return row;
	}

	private static boolean containsMessage(List<UserMsgListInfo> list, Integer id, int type) {
		for (UserMsgListInfo userMsgListInfo : list) {
			if (userMsgListInfo.getId() == id && userMsgListInfo.getTotal() == type) {
				return true;
			}
		}
		return false;
	} 

	// 按CHAT_ID更新聊天记录
	public final void updateChatMessage(MsgState msg) {
		if (msg != null) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			if (msg.getTargetId() != null) {
				values.put("TARGET_ID", String.valueOf(msg.getTargetId()));
			}
			if (msg.getSender() != null) {
				values.put("SEND_ID", String.valueOf(msg.getSender()));
			}
			if (msg.getOwnerType() != null) {
				values.put("OWNER_TYPE", String.valueOf(msg.getOwnerType()));
			}
			values.put("MY_ID", String.valueOf(myId));

			if (msg.getType() != null) {
				values.put("MESSAGE_TYPE", msg.getType());
			}
			if (msg.getContent() != null) {
				values.put("CONTENT", msg.getContent());
			}
			if (msg.getTime() != null) {
				values.put("TIME", msg.getTime());
			}
			if (msg.getTimespan() != null) {
				values.put("TIME_SPAN", String.valueOf(msg.getTimespan()));
			}
			
			values.put("STATE", msg.getState());

			db.update("CHAT_MESSAGES", values, "CHAT_ID='" + msg.getChatId() + "'", null);
		}
	}

	public final List<UserMsgListInfo> getRecentChats() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cu = null;
		List<UserMsgListInfo> chats = new ArrayList<UserMsgListInfo>();
		try {
			StringBuilder groupWhereClause = new StringBuilder();
			groupWhereClause
					.append("SELECT TARGET_ID,MESSAGE_TYPE,CONTENT,TIME,SEND_ID FROM CHAT_MESSAGES,")
					.append("(SELECT MAX(TIME) AS MAX_TIME, MAX(CHAT_ID) AS MAX_ID,TARGET_ID AS TID FROM CHAT_MESSAGES WHERE OWNER_TYPE='")
					.append("1").append("' AND MY_ID='").append(myId).append("' GROUP BY TARGET_ID) WHERE TARGET_ID=TID AND CHAT_ID=MAX_ID AND OWNER_TYPE='")
					.append("1").append("' AND MY_ID='").append(myId).append("'");
			cu = db.rawQuery(groupWhereClause.toString(), null);
			if (cu.moveToFirst()) {
				while (!cu.isAfterLast()) {
					Integer id = Integer.parseInt(cu.getString(0));
					if (containsMessage(chats,id,2)) {
						cu.moveToNext();
						continue;
					}
					UserMsgListInfo chat = new UserMsgListInfo();
					chat.setId(id);
					chat.setTotal(2);
					chat.setIsGroup(1);
					if ("message".equals(cu.getString(1)) || "gmessage".equals(cu.getString(1)) 
							|| "gpublic".equals(cu.getString(1)) || "public".equals(cu.getString(1)) || "friend".equals(cu.getString(1)))
						chat.setLastmsg(cu.getString(2));
					if(cu.getString(3)!=null){
						chat.setTime(Long.parseLong(cu.getString(3)));
					}
					if(!"gpublic".equals(cu.getString(1)) && !"friend".equals(cu.getString(1))){
						String sendid = cu.getString(4);
						if (String.valueOf(myId).equals(sendid))
							chat.setSender("我");
						else {
							UserDataExt sourceUser = userSqlHelper.getUser(Integer.parseInt(sendid));
							chat.setSender(sourceUser != null ? sourceUser.getName() : "");
						}
					}
					chat.setUnread(countUnread(id, true));
					cu.moveToNext();
					groupSqlHelper.getGroupById(id);
					chats.add(chat);
				}
			}
			cu.close();

			StringBuilder singleWhereClause = new StringBuilder();
			singleWhereClause
					.append("SELECT TARGET_ID,MESSAGE_TYPE,CONTENT,TIME,SEND_ID FROM CHAT_MESSAGES,")
					.append("(SELECT MAX(TIME) AS MAX_TIME, MAX(CHAT_ID) AS MAX_ID,TARGET_ID AS TID FROM CHAT_MESSAGES WHERE OWNER_TYPE='")
					.append("0").append("' AND MY_ID='").append(myId)
					.append("' GROUP BY TARGET_ID) WHERE TARGET_ID=TID AND TIME=MAX_TIME AND OWNER_TYPE='")
					.append("0").append("' AND MY_ID='").append(myId).append("'");
			cu = db.rawQuery(singleWhereClause.toString(), null);
			if (cu.moveToFirst()) {
				while (!cu.isAfterLast()) {
					Integer id = Integer.parseInt(cu.getString(0));
					UserDataExt sourceUser = userSqlHelper.getUser(id);
					if (null == sourceUser) {
						cu.moveToNext();
						continue;
					}

					int totalStatus = 0;
					Integer relation = sourceUser.getRelation();
					if (1 == sourceUser.getAdmin().shortValue()) {
						totalStatus = 3;
					} else if (Anywhered.RELATION_FREINDS.equals(relation)) {
						totalStatus = 1;
					} else {
						// 已保存的聊天状态 1 -> 6, 2 -> 5，否则按第一条消息的发送者重新计算
						int states = sourceUser.getChatStatus();
						if (1 == states)
							totalStatus = 6;
						else if (2 == states)
							totalStatus = 5;
						else
							totalStatus = refreshChatState(id);
					}
					if (0 == totalStatus) {
						cu.moveToNext();
						continue;
					}
					if (containsMessage(chats,id,totalStatus)) {
						cu.moveToNext();
						continue;
					}

					UserMsgListInfo chat = new UserMsgListInfo();
					chat.setId(id);
					chat.setPhoto(sourceUser.getPhoto());
					chat.setTotal(totalStatus);
					chat.setVip(sourceUser.isVip());
					if ("message".equals(cu.getString(1)) || "public".equals(cu.getString(1)) || "gpublic".equals(cu.getString(1)) || "friend".equals(cu.getString(1)))
						chat.setLastmsg(cu.getString(2));
					if(cu.getString(3)!=null){
						chat.setTime(Long.parseLong(cu.getString(3)));
					}
					if (TextUtils.isEmpty(sourceUser.getRemark())) {
						chat.setName(sourceUser.getName());
					} else {
						chat.setName(sourceUser.getRemark());
					}

					String sender = cu.getString(4);
					if (String.valueOf(myId).equals(sender))
						chat.setSender("我");
					else
						chat.setSender("");
					chat.setUnread(countUnread(id, false));
					chats.add(chat);
					cu.moveToNext();
				}
			}
			cu.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return chats;

	}

	/**
	 * 查找最近有聊天记录的用户
	 */
	public final List<UserDataExt> getRecentContacts() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cu = null;
		List<UserDataExt> chats = new ArrayList<UserDataExt>();
		try {
			StringBuilder singleWhereClause = new StringBuilder();
			singleWhereClause
					.append("SELECT TARGET_ID,max(TIME) FROM CHAT_MESSAGES WHERE OWNER_TYPE='")
					.append("0").append("' AND MY_ID='").append(myId)
					.append("' group by TARGET_ID");
			cu = db.rawQuery(singleWhereClause.toString(), null);
			if (cu.moveToFirst()) {
				while (!cu.isAfterLast()) {
					Integer id = Integer.valueOf(cu.getString(0));
					cu.moveToNext();
					UserDataExt sourceUser = userSqlHelper.getUser(id);
					if (null != sourceUser) {
						chats.add(sourceUser);
					}
				}
			}
			cu.close();
		} catch (Exception e) {
			return chats;
		} finally {
			if (cu != null)
				cu.close();
		}
		return chats;
	}
}
