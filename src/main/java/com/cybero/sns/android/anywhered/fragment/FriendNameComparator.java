/*
 * Orders friends by display name: each user's remark if non-empty, otherwise the name, compared
 * with PinyinUtil.compareByPinyin.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.util.PinyinUtil;

import java.util.Comparator;

final class FriendNameComparator implements Comparator<UserDataExt> {

    final FriendsFragment fragment;

    FriendNameComparator(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public int compare(UserDataExt user1, UserDataExt user2) {
        // If either user is null the result stays 1, so the first argument sorts after the second.
        int result = 1;
        if (null != user1 && null != user2) {
            // Remark takes precedence over the user name
            String un1 = null;
            if (!TextUtils.isEmpty(user1.getRemark())) {
                un1 = user1.getRemark();
            } else if (!TextUtils.isEmpty(user1.getName())) {
                un1 = user1.getName();
            }
            String un2 = null;
            if (!TextUtils.isEmpty(user2.getRemark())) {
                un2 = user2.getRemark();
            } else if (!TextUtils.isEmpty(user2.getName())) {
                un2 = user2.getName();
            }
            // un1 or un2 stays null when both remark and name are empty, and is passed to
            // compareByPinyin as is.
            result = PinyinUtil.compareByPinyin(un1, un2);
        }

        return result;
    }
}
