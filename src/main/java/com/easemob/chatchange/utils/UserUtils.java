package com.easemob.chatchange.utils;

import android.content.Context;
import android.widget.ImageView;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.UserData;

import java.util.List;

/** 聊天用到的用户、群信息的内存缓存 */
public class UserUtils {

	public static void putUserInfo(Integer userId, UserDataExt user) {
		if (userId != null && user != null) {
			Anywhered.mUserDataList.put(userId, user);
		}
	}

	public static void putGroupInfo(String easemobGroupId, GroupDetailData group) {
		if (easemobGroupId != null && group != null) {
			Anywhered.mGroupDataList.put(easemobGroupId, group);
		}
	}

	/** 把本地数据库里的全部用户读入缓存 */
	public static void getAllUserFromSQL(Anywhered app) {
		List<UserDataExt> users = app.getSqlHelperUser().getFriendsByRelation(null);
		if (users == null) {
			return;
		}
		for (UserDataExt user : users) {
			putUserInfo(user.getId(), user);
		}
	}

	/** 显示当前登录用户的头像 */
	public static void setCurrentUserAvatar(Context context, ImageView imageView) {
		UserData me = PreferenceCacheHelper.getUserData(context);
		String sex = me == null || me.getSex() == null ? "男" : me.getSex();
		ImageLoader2.displayAvatar(context, me == null ? null : me.getPhoto(), sex, imageView, null);
	}
}
