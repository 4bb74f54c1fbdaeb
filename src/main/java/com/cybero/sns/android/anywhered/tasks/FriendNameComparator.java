package com.cybero.sns.android.anywhered.tasks;

import android.text.TextUtils;

import com.cybero.sns.android.anywhered.util.PinyinUtil;
import com.ixvodex.hissian.result.UserData;

import java.util.Comparator;

/**
 * Orders users by the pinyin of a display name: the remark when non-empty, else the name, else
 * null, passed as is to PinyinUtil.compareByPinyin.
 */
final class FriendNameComparator implements Comparator<UserData> {

	final FriendSyncManager owner;
	FriendNameComparator(FriendSyncManager owner){
		this.owner = owner;
	}
	
	@Override
	public int compare(UserData ud1, UserData ud2) {
		// A null user in either position makes the result 1, so compare(null, x) and compare(x,
		// null) both return 1.
		if (ud1 == null || ud2 == null) return 1;
		String n1 = null, n2 = null;
		if (!TextUtils.isEmpty(ud1.getRemark())) {
			n1 = ud1.getRemark();
		} else if (!TextUtils.isEmpty(ud1.getName())) {
			n1 = ud1.getName();
		}
		if (!TextUtils.isEmpty(ud2.getRemark())) {
			n2 = ud2.getRemark();
		} else if (!TextUtils.isEmpty(ud2.getName())) {
			n2 = ud2.getName();
		}
		return PinyinUtil.compareByPinyin(n1, n2);
	}

}
