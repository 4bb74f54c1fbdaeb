/*
 * Orders friends by the Pinyin of their display name. The display name is the remark when it is
 * non-empty, otherwise the nickname when that is non-empty, otherwise null. FriendsListFragment
 * holds it as nameComparator; the stored owner is never read by compare.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.util.PinyinUtil;

import java.util.Comparator;

final class FriendNameComparator2 implements Comparator {

        final FriendsListFragment owner;
        FriendNameComparator2(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            UserDataExt user0 = (UserDataExt) arg0;
            UserDataExt user1 = (UserDataExt) arg1;
            // If either argument is null the result stays 1. So compare(null, x) and compare(x,
            // null) both report the first argument as greater.
            int flag = 1;
            if (user0 != null && user1 != null) {
                String firstLetterName0 = null;
                String firstLetterName1 = null;
                if (!TextUtils.isEmpty(user0.getRemark())) {
                    firstLetterName0 = user0.getRemark();
                } else {
                    if (!TextUtils.isEmpty(user0.getName())) {
                        firstLetterName0 = user0.getName();
                    }
                }

                if (!TextUtils.isEmpty(user1.getRemark())) {
                    firstLetterName1 = user1.getRemark();
                } else {
                    if (!TextUtils.isEmpty(user1.getName())) {
                        firstLetterName1 = user1.getName();
                    }
                }
                // Both names can still be null here when a user has neither a remark nor a name;
                // PinyinUtil.compareByPinyin receives them as they are.
                flag = PinyinUtil.compareByPinyin(firstLetterName0, firstLetterName1);
            }
            return flag;
        }
    }
