/*
 * Keeps the logged-in user's chat groups in a local SQLite database and a few per-user values in a
 * SharedPreferences file, keyed by the user id read once in the constructor. GROUP_INFO rows are
 * keyed by (ID, MYID), so the same group id can be stored once per user. GROUP_MEMBER links group
 * ids to user ids and is joined with USER_INFO to rebuild member lists. Server data enters through
 * updateGroup and updateGroupDetail, which patch an existing row or insert a new one depending on
 * groupExists. VALID marks whether the user is still in the group, and removeGroup falls back to
 * clearing it when chat messages for the group remain.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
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
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.UserData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GroupStore {

	public DataBaseHelper dbHelper;
	public FriendSqlHelper userDbHelper;
	private Anywhered app;
	/**
	 * Read once from PreferenceCacheHelper when the store is built; every query filters on it
	 * through MYID or MY_ID, and both preference keys append it, so the store only sees the user
	 * who was current at construction unless this field is reassigned.
	 */
	public int userId;
	public SharedPreferences prefs;
	
	public GroupStore(Anywhered application) {
		app = application;
		dbHelper=app.getDataBase();
		userDbHelper = app.getSqlHelperUser();
		// Values in this file are stored under per-user keys, e.g. for user 42 the keys are
		// "GROUP_COUNT42" and "GROUP_REFRESH_TIME42".
		prefs = app.getSharedPreferences("TABLE_GROUP_INFO", Context.MODE_PRIVATE);
		userId = PreferenceCacheHelper.getUserId(app);
	}

	public GroupStore(Activity context) {
		// The activity's Application is cast to Anywhered, so this throws ClassCastException if
		// the app runs under a different Application class.
		this((Anywhered)context.getApplication());
	}
	
	/**
	 * Id and Easemob id must be non-null, because their toString calls run before the try; an
	 * insert failure is only logged and leaves id at 0, while SQLite's own rejection of a
	 * duplicate (ID, MYID) makes insert return -1.
	 */
	private long insertGroup(GroupBaseData gb) {
		if(AppConfig.debug)
			System.out.println("insertGroupStart我有"+getValidGroupCount()+"个组");
		long id = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("MYID",""+userId);
		cv.put("ID", gb.getId().toString());
		cv.put("EASEMOBID", gb.getEasemobGrpId().toString());
		cv.put("NAME", gb.getGrpName());
		cv.put("PHOTO", gb.getPhoto());
		// Without an admin id OWNER_ID stays NULL, which the readers turn into an admin UserData
		// with no id.
		if(gb.getAdminUser() !=null && gb.getAdminUser().getId() != null)
		    cv.put("OWNER_ID", gb.getAdminUser().getId().toString());
		cv.put("DESC", gb.getGrpDesc());
		cv.put("VALID", "1");
		// When the flag or the count is null the column is left out, so its DEFAULT('0') applies
		// and the later Integer.parseInt calls on it still succeed.
		if(gb.getMsgDistrub() != null) //免打扰
			cv.put("FORBID_FLAG", gb.getMsgDistrub() == null ? "0"
					: "" + gb.getMsgDistrub());
		if(gb.getCurMemCount() != null) //成员数量
			cv.put("MEMBERCOUNT", gb.getCurMemCount() == null ? "0"
					: "" + gb.getCurMemCount());
		try {
			id = db.insert("GROUP_INFO", null, cv);
		} catch (Exception e) {
			if (AppConfig.debug)
				Log.e("UserSqlHelper.java", "insertUser() Exception e-- " + e.getMessage());
		}
		if(AppConfig.debug)
			System.out.println("insertGroupEnd我有"+getValidGroupCount()+"个组");
		return id;
	}

	/**
	 * Safe to call on every database open because of IF NOT EXISTS; any failure is only printed,
	 * not rethrown, so callers cannot tell whether the tables exist.
	 */
	public static void createTables(SQLiteDatabase sqlitedatabase) {
		try {
			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "GROUP_INFO"
					+ "("
					+"ID TEXT,"//群id
					+"EASEMOBID TEXT,"//环信群id
					+"MYID TEXT," //我的ID
					+"NAME TEXT,"//群名称
					+"PHOTO TEXT,"//群头像
					+"OWNER_ID TEXT,"//群创建人
					+"DESC TEXT," //群公告
					+"CHAT_STATUS INTEGER DEFAULT(0)," //群最新聊天记录状态
					+"CLEAR_TIME TEXT,"  //群清空聊天记录的时间
					+"FORBID_FLAG TEXT DEFAULT('0'),"  //群消息是否免打扰
					+"MEMBERCOUNT TEXT DEFAULT('0'),"  //群成员数量
					+"VALID TEXT,"  //判断当前用户还是否在群里
					+"PRIMARY KEY(ID,MYID)"
					+")"
					);
			// GROUP_MEMBER has no key and no owner column, so one member list per group id is
			// shared by every local user, and a repeated (ID, USER_ID) pair is stored twice.
			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS "
					+"GROUP_MEMBER"
					+"("
					+"ID TEXT,"//群id
					+"USER_ID TEXT"//用户id
					+")"
					);
					
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the number of CHAT_MESSAGES rows for this target, owner type and user by fetching
	 * them all; any failure yields 0, which removeGroup reads as "no messages".
	 */
	private int countChatMessages(Integer groupId, Integer chatType){
		int len = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		try{
			cursor = db.rawQuery("SELECT * FROM "+"CHAT_MESSAGES"+" WHERE TARGET_ID='"+groupId+"' AND OWNER_TYPE='"+chatType+"' AND MY_ID='"+userId+"'", null);
		    if(cursor!=null){
		    	len = cursor.getCount();
		    	cursor.close();	
		    }
		}catch(Exception e) {
			if(cursor != null){
				cursor.close();
			}
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return len;
	}
		
	/**
	 * Members come from GROUP_MEMBER joined to this user's USER_INFO rows; the result is null, not
	 * an empty list, when nothing matches or when any row fails to parse, e.g. a NULL ADMIN makes
	 * Short.parseShort throw and the whole list is dropped.
	 */
	private List<UserData> getGroupMembers(Integer groupId) {
		List<UserData> list = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
		    cursor = db.rawQuery("SELECT b.ID,b.NAME,b.PHOTO,b.SEX,b.REMAEKS,b.ADMIN,b.RELATION FROM "+"GROUP_MEMBER"+" AS a INNER JOIN "+"USER_INFO"+" AS b ON a.USER_ID=b.ID WHERE a.ID='"+groupId+"' and b.MYID='"+userId+"'",null);
			if(cursor.moveToFirst()) {
				list = new ArrayList<UserData>();
				while(!cursor.isAfterLast()){
					UserDataExt ud = new UserDataExt();
					// ID, ADMIN and RELATION must hold numeric text; each row becomes a
					// UserDataExt stored in the UserData list.
					ud.setId(Integer.parseInt(cursor.getString(0)));
					ud.setName(cursor.getString(1));
					ud.setPhoto(cursor.getString(2));
					ud.setSex(cursor.getString(3));
					ud.setRemark(cursor.getString(4));
					ud.setAdmin(Short.parseShort(cursor.getString(5)));
					ud.setRelation(Integer.parseInt(cursor.getString(6)));
					list.add(ud);
					cursor.moveToNext();
				}
				
			}
			cursor.close();
			if(list !=null && list.size() <= 0){
				list = null;
			}
		} catch (Exception e) {
			list = null;
		}finally {
			if(cursor != null){
				cursor.close(); 
			}
		}
		return list;
	}

	/**
	 * 获取环信groupid 所代表的群
	 */
	public final GroupDetailData getGroupByEasemobId(String group_easer_id) {
		// Each debug print runs a full getValidGroupCount query, so debug builds query GROUP_INFO
		// twice more per lookup.
		if(AppConfig.debug)
			System.out.println("getGroupsStart我有"+getValidGroupCount()+"个组");
		
		GroupDetailData group = null;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		try {
		    // The Easemob id is bound as a parameter; only the first matching row is read, and a
		    // missing row returns null.
		    cursor = db.rawQuery("SELECT "
		    		+"ID,"                     //0群id
		    		+"EASEMOBID,"                 //1环信的群id
		    		+"PHOTO,"                    //2群头像
		    		+"NAME,"                     //3群名称
		    		+"OWNER_ID,"              //4群创建人
		    		+"DESC,"                     //5群公告
		    		+"VALID,"                     //6用户是否还是群成员
		    		+"FORBID_FLAG,"             //7是否免打扰
		    		+"MEMBERCOUNT"              //8群成员个数
		    		+" FROM "
		    		+"GROUP_INFO"
		    		+" WHERE EASEMOBID=? and MYID='"+userId+"'",new String[]{String.valueOf(group_easer_id)});
			if(cursor.moveToNext()){
				group = new GroupDetailData();
				// Only SQLException is caught here, so a non-numeric ID, VALID, FORBID_FLAG or
				// MEMBERCOUNT throws NumberFormatException out to the caller.
				Integer grp_id = Integer.parseInt(cursor.getString(0));
				group.setId(grp_id);
				group.setEasemobGrpId(cursor.getString(1));
				group.setPhoto(cursor.getString(2));
				group.setGrpName(cursor.getString(3));
				UserData admin = new UserData();
				String dbAdmin = cursor.getString(4);
				if(dbAdmin !=null && !"".equals(dbAdmin)) //判断数据库中管理员是不是没有
		             admin.setId(Integer.parseInt(cursor.getString(4)));
				
				group.setGrpDesc(cursor.getString(5));
				
				String grpValid = cursor.getString(6);
				// A NULL or empty VALID leaves isGroupMember unset instead of failing the parse.
				if(!TextUtils.isEmpty(grpValid)) 
					group.setIsGroupMember(Integer.parseInt(grpValid));
				
				group.setMsgDistrub(Integer.parseInt(cursor.getString(7)));
				group.setCurMemCount(Integer.parseInt(cursor.getString(8)));
				
				group.setAdminUser(admin);
				// The members list may be null, see getGroupMembers.
				group.setMembers(getGroupMembers(grp_id));
			}
			if(AppConfig.debug)
				System.out.println("getGroupsEnd我有"+getValidGroupCount()+"个组");
		} catch (SQLException e) {
			e.printStackTrace();
			group = null;
		}finally {
			if(cursor != null){
				cursor.close();				
			}
		}
		
		return group;
	}	
	
	public final List<GroupBaseData> getAllGroups() {
	    if(AppConfig.debug)
	    	System.out.println("getAllGroupsStart我有"+getValidGroupCount()+"个组");
		
		List<GroupBaseData> groups = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		GroupBaseData gb = null;
		Cursor cursor = null;
		try {
		    // Only groups the user is still in (VALID='1') are listed; VALID itself is not
		    // selected, so isGroupMember stays unset on these objects.
		    cursor = db.rawQuery("SELECT "
		    		+"ID,"                     
		    		+"EASEMOBID,"
		    		+"PHOTO,"
		    		+"NAME,"
		    		+"OWNER_ID,"
		    		+"DESC,"
		    		+"FORBID_FLAG,"
		    		+"MEMBERCOUNT"
		    		+" FROM "
		    		+"GROUP_INFO"
		    		+" WHERE MYID='"+userId +"' AND VALID='1'",null);
			if(cursor.moveToFirst()) {
				groups = new ArrayList<GroupBaseData>();
				while(!cursor.isAfterLast()){
					gb = new GroupBaseData();
					gb.setId(Integer.parseInt(cursor.getString(0)));
					gb.setEasemobGrpId(cursor.getString(1));
					gb.setPhoto(cursor.getString(2));
					gb.setGrpName(cursor.getString(3));
					UserData ud = new UserData();
					String dbAdmin = cursor.getString(4);
					if(dbAdmin !=null && !"".equals(dbAdmin))
					    ud.setId(Integer.parseInt(dbAdmin));
					gb.setAdminUser(ud);
					gb.setGrpDesc(cursor.getString(5));
					gb.setMsgDistrub(Integer.parseInt(cursor.getString(6)));
					gb.setCurMemCount(Integer.parseInt(cursor.getString(7)));
					
					groups.add(gb);
					cursor.moveToNext();
				}
			}
			// An empty result gives null rather than an empty list, and any exception, including a
			// parse failure, also gives null.
			cursor.close();
			if(AppConfig.debug)
				System.out.println("getAllGroupsEnd我有"+getValidGroupCount()+"个组");
		} catch (Exception e) {
			e.printStackTrace();
			groups = null;
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return groups;
	}	
	
	/**
	 * The stored count is separate from the table: getGroupCount returns this value, while
	 * getValidGroupCount counts rows, and nothing here keeps them equal.
	 */
	public final void setGroupCount(int count) {
		prefs.edit().putInt("GROUP_COUNT" + userId, count).commit();
	}
	
	/**
	 * Upsert: for a stored group only non-empty fields overwrite, so a null or empty name, photo
	 * or description keeps the old value. Valid null leaves VALID untouched, e.g. valid=false on a
	 * stored group sets VALID '0' and drops it from getAllGroups. When the group is new, valid is
	 * ignored and insertGroup writes VALID '1'.
	 */
	public final void updateGroup(GroupBaseData group,Boolean valid) {
		if (group != null) {
			if (groupExists(group.getId())) {
				// 修改
				SQLiteDatabase db = this.dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				
				// ID and MYID are written with the same values the WHERE clause matches, so the
				// row's key does not change.
				cv.put("MYID", userId+"");
				cv.put("ID",group.getId().toString());
				
				if(!TextUtils.isEmpty(group.getEasemobGrpId()))
			        cv.put("EASEMOBID", group.getEasemobGrpId().toString());
				
				if(!TextUtils.isEmpty(group.getGrpName()))
				    cv.put("NAME", group.getGrpName());
				
				if(!TextUtils.isEmpty(group.getPhoto()))
				    cv.put("PHOTO", group.getPhoto());
				
				if(group.getAdminUser() !=null && group.getAdminUser().getId() != null){
				   cv.put("OWNER_ID", group.getAdminUser().getId().toString());
				}
				
				if(!TextUtils.isEmpty(group.getGrpDesc()))
				   cv.put("DESC", group.getGrpDesc());
				if(!TextUtils.isEmpty(group.getPhoto()))
				   cv.put("PHOTO", group.getPhoto());
			
				if(valid !=null)
				    cv.put("VALID", valid ? "1":"0");  //更新当前登录人是不是群成员
				// Integers go into TEXT columns, where SQLite's type affinity stores them as text,
				// so the Integer.parseInt reads still work.
				if(group.getMsgDistrub() != null) //免打扰
					cv.put("FORBID_FLAG", group.getMsgDistrub());
				if(group.getCurMemCount() != null) //成员数量
					cv.put("MEMBERCOUNT", group.getCurMemCount());
				
				try {
					db.update("GROUP_INFO", cv, "ID='"+group.getId().toString()+"' and MYID='"+userId+"'", null);
				} catch(Exception e) {
					if (AppConfig.debug)
						Log.e("UserSqlHelper.java", "updateUser() Exception e" + e.getMessage());
				}
			} else {
				insertGroup(group);
			}
		}
	}
	
	/**
	 * Same patch-or-insert as updateGroup, except VALID comes from getIsGroupMember, e.g. 0 stores
	 * '0', which isGroupValid then reads as not a member; the insert path still writes VALID '1'.
	 */
	public final void updateGroupDetail(GroupDetailData group) {
		if (group != null) {
			if (groupExists(group.getId())) {
				// 修改
				SQLiteDatabase db = this.dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				
				cv.put("MYID", userId+"");
				cv.put("ID",group.getId().toString());
				
				if(!TextUtils.isEmpty(group.getEasemobGrpId()))
			        cv.put("EASEMOBID", group.getEasemobGrpId().toString());
				
				if(!TextUtils.isEmpty(group.getGrpName()))
				    cv.put("NAME", group.getGrpName());
				
				if(!TextUtils.isEmpty(group.getPhoto()))
				    cv.put("PHOTO", group.getPhoto());
				
				if(group.getAdminUser() !=null && group.getAdminUser().getId() != null){
				   cv.put("OWNER_ID", group.getAdminUser().getId().toString());
				}
				
				if(!TextUtils.isEmpty(group.getGrpDesc()))
				   cv.put("DESC", group.getGrpDesc());
				if(!TextUtils.isEmpty(group.getPhoto()))
				   cv.put("PHOTO", group.getPhoto());
			
				if(group.getIsGroupMember() !=null)
				    cv.put("VALID", group.getIsGroupMember());
				
				if(group.getMsgDistrub() != null) //免打扰
					cv.put("FORBID_FLAG", group.getMsgDistrub());
				if(group.getCurMemCount() != null) //成员数量
					cv.put("MEMBERCOUNT", group.getCurMemCount());
				
				try {
					db.update("GROUP_INFO", cv, "ID='"+group.getId().toString()+"' and MYID='"+userId+"'", null);
				} catch(Exception e) {
					if (AppConfig.debug)
						Log.e("UserSqlHelper.java", "updateUser() Exception e" + e.getMessage());
				}
			} else {
				insertGroup(group);
			}
		}
	}	
	
	/**
	 * True when a row exists for this user whatever its VALID value, so a group marked invalid is
	 * patched rather than inserted again; query errors give false.
	 */
	public final boolean groupExists(Integer groupId) {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// 群ID是不是存在
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"SELECT * FROM "+"GROUP_INFO"+" WHERE ID='" + groupId +"' and MYID='"+userId+"'", null);
			if (cursor.getCount() > 0) {
				flag = true;
			} else {
				flag = false;
			}
			cursor.close();
			if (AppConfig.debug) {
				Log.d("SqlHelperGroup", "groupExists(id) return " + flag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return flag;
	}	
	
	/**
	 * Checks GROUP_MEMBER only; the userId parameter hides the field and names the member, so the
	 * result does not depend on which user is logged in. Errors give false.
	 */
	public final boolean isGroupMember(Integer groupId,Integer userId) {
		boolean ret = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			Cursor c = db.rawQuery("SELECT * FROM "+ "GROUP_MEMBER" 
					+ " WHERE ID='" + groupId + "' and USER_ID='"+userId+"'" ,null);
			ret = c.getCount() > 0;
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns true whenever the update ran without an exception, even if no stored row matched the
	 * group.
	 */
	public final boolean setGroupForbidden(Integer groupId, boolean forbiden) {
		boolean ret = false;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("FORBID_FLAG", forbiden ? "1" : "0");
			db.update("GROUP_INFO",cv, "ID='"+groupId+"' and MYID='"+userId+"'",null);
			ret = true;
		} catch (Exception e) {
			if (AppConfig.debug)
				Log.e("UserSqlHelper.java", "updateUser() Exception e" + e.getMessage());
		}
		return ret;
	}

	
	//获取当前用户群的数量
	public final int getValidGroupCount() {
		// Counts this user's VALID='1' rows by fetching them; errors give 0.
		int count = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
		    cursor = db.rawQuery("SELECT * FROM "+"GROUP_INFO"+" WHERE MYID='" + userId +"' AND VALID='1'",null);
			count = cursor != null ? cursor.getCount(): 0;
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return count;
	}
		//根据groupId 获取到群
		public final GroupDetailData getGroupById(Integer groupId) {
			// Same row mapping as getGroupByEasemobId but matched on the group id; members are
			// loaded with the requested id, and parse errors again escape the SQLException catch.
			if(AppConfig.debug)
				System.out.println("getGroupsStart我有"+getValidGroupCount()+"个组");
			
			GroupDetailData group = null;
			
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
			    cursor = db.rawQuery("SELECT "
			    		+"ID,"                     //0群id
			    		+"EASEMOBID,"                 //1环信的群id
			    		+"PHOTO,"                    //2群头像
			    		+"NAME,"                     //3群名称
			    		+"OWNER_ID,"              //4群创建人
			    		+"DESC,"                     //5群公告
			    		+"VALID,"                     //6用户是否还是群成员
			    		+"FORBID_FLAG,"             //7是否免打扰
			    		+"MEMBERCOUNT"              //8群成员个数
			    		+" FROM "
			    		+"GROUP_INFO"
			    		+" WHERE ID='"+groupId+"' and MYID='"+userId+"'",null);
				if(cursor.moveToFirst()){
					group = new GroupDetailData();
					group.setId(Integer.parseInt(cursor.getString(0)));
					group.setEasemobGrpId(cursor.getString(1));
					group.setPhoto(cursor.getString(2));
					group.setGrpName(cursor.getString(3));
					UserData admin = new UserData();
					String dbAdmin = cursor.getString(4);
					if(dbAdmin !=null && !"".equals(dbAdmin)) //判断数据库中管理员是不是没有
			             admin.setId(Integer.parseInt(dbAdmin));
					group.setAdminUser(admin);
					group.setGrpDesc(cursor.getString(5));
					
					String valid = cursor.getString(6);
					if(valid != null && !"".equals(valid))
					    group.setIsGroupMember(Integer.parseInt(valid));
					
					group.setMsgDistrub(Integer.parseInt(cursor.getString(7)));
					group.setCurMemCount(Integer.parseInt(cursor.getString(8)));
					group.setMembers(getGroupMembers(groupId));
				}
				cursor.close();
				if(AppConfig.debug)
					System.out.println("getGroupsEnd我有"+getValidGroupCount()+"个组");
			} catch (SQLException e) {
				e.printStackTrace();
				group = null;
			}finally {
				if(cursor != null){
					cursor.close();
				}
			}
			return group;
		}	
	
	/**
	 * Here userId is the member to remove, not the current user; every duplicate row for the pair
	 * is deleted.
	 */
	public final void removeGroupMember(Integer groupId, Integer userId) {
		dbHelper.getWritableDatabase().delete("GROUP_MEMBER", "ID='" + groupId + "' and USER_ID='"+userId+"'", null);
	}

	public final void setRefreshTime(String refreshTime) {
		// getRefreshTime expects this string to be milliseconds since the epoch in decimal.
		prefs.edit().putString("GROUP_REFRESH_TIME" + userId, refreshTime).commit();
	}

	/**
	 * A missing key makes Long.valueOf(null) throw NumberFormatException, as does text such as
	 * "abc"; both are caught and give null. Valid values are formatted in the device's default
	 * time zone.
	 */
	public final String getRefreshTime() {
		String refresh_time = null;
		try {
			long current_time = Long.valueOf(prefs.getString(
					"GROUP_REFRESH_TIME" + userId, null));
			Date dat = new Date(current_time);
			refresh_time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(dat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return refresh_time;
	}
    
	/**
	 * True only when the stored VALID is exactly "1"; no row, a NULL value or a SQLException all
	 * give false.
	 */
	public final boolean isGroupValid(Integer groupId) {
		boolean ret = false;
		Cursor cursor = null;
		SQLiteDatabase db =dbHelper.getReadableDatabase();
		try {
		     cursor = db.rawQuery("SELECT VALID FROM "+"GROUP_INFO"
		    		+" WHERE ID='"+groupId+"' AND MYID='"+userId+"'", null);
			if(cursor.moveToFirst()){
				String valid = cursor.getString(0);
				ret = "1".equals(valid);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
				cursor = null;
			}
		}
		return ret;
	}
	
	/**
	 * Returns the value saved by setGroupCount, or 0 if it was never set for this user.
	 */
	public final int getGroupCount() {
		return prefs.getInt(
				"GROUP_COUNT" + userId, 0);
	}
	//移除组
	public final boolean removeGroup(Integer groupId) {
		if(AppConfig.debug)
			System.out.println("removeGroupStart我有"+getValidGroupCount()+"个组");
		
		boolean flag = true;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Chat type 1 is the owner type counted for group messages. If any remain, the row is
			// kept with VALID '0' so getGroupById and getGroupByEasemobId can still resolve the
			// group while it leaves the valid lists; otherwise the row is deleted.
			int chatMsgCounts = countChatMessages(groupId,1);
			if( chatMsgCounts>0){//有群聊天记录时只标记为无效
				ContentValues cv = new ContentValues();
				cv.put("VALID", "0");
				db.update("GROUP_INFO", cv, "ID='" + groupId + "' and MYID='"+userId+"'", null);
			} else {                 //从群表中删除
				db.execSQL("DELETE FROM "+"GROUP_INFO"+" WHERE ID='" + groupId + "' and MYID='"+userId+"'");
				// Member rows are deleted by group id alone, because GROUP_MEMBER has no MYID
				// column; this clears the list for every local user.
				dbHelper.getWritableDatabase().delete("GROUP_MEMBER", "ID='" + groupId + "'", null);
				if(AppConfig.debug)
					System.out.println("removeGroupEnd我有"+getValidGroupCount()+"个组");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		}
		// False only when a SQLException was thrown; a group that was never stored still returns
		// true.
		return flag;
	}

}
