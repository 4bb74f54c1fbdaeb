/*
 * Background task behind the friends search box and list reloads. doInBackground loads or filters
 * friends off the UI thread; onPostExecute puts the result into the fragment's adapter and, for a
 * full reload, sets the empty state. A null keyword rereads friends from the database, sorts them
 * with the fragment's name comparator and mirrors them into the application's mFriends. A keyword
 * filters the fragment's cached friendList, loading it first if it is null.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FriendSearchTask extends BaseTask {

    private String keyword;
    /**
     * Set when loading or filtering throws; the task then returns null.
     */
    private Exception e;
    final FriendsFragment fragment;

    public FriendSearchTask(FriendsFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return searchFriends();
    }

    @Override
    protected void onPostExecute(Object obj) {
        // A null result after a failure leaves the adapter's items as they were.
        List<UserDataExt> result = (List<UserDataExt>) obj;
        FriendsFragment fragment = this.fragment;
        Exception e = this.e;
        if (result != null) {
            fragment.friendsAdapter.setItems(result);
        }
        // On a full reload the empty state follows the adapter's item count. No items hides the
        // search header and side bar and shows the empty view.
        if (keyword == null) {
            if (fragment.friendsAdapter.getItems() == null
                    || fragment.friendsAdapter.getItems().size() == 0) {
                fragment.setEmptyState(false);
            } else {
                fragment.setEmptyState(true);
            }
            // After a successful reload friendList is the same list doInBackground returned, so
            // this sets the same items again.
            fragment.friendsAdapter.setItems(fragment.friendList);
        } else {
            // A keyword search hides the empty view even when nothing matches.
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    // A null keyword reloads all friends; otherwise filters by remark, name or their pinyin initials
    private List<UserDataExt> searchFriends() {
        List<UserDataExt> filterList = null;
        try {
            if (keyword == null) {
                fragment.friendList = fragment.dbHelper
                        .getFriendsByRelation(Anywhered.RELATION_FREINDS);
                if (fragment.friendList != null && fragment.friendList.size() > 0) {
                    Collections.sort(fragment.friendList, fragment.nameComparator);
                    fragment.getMyApplication().mFriends.clear();
                    fragment.getMyApplication().mFriends.addAll(fragment.friendList);
                }
                filterList = fragment.friendList;
            } else {
                // A keyword search that runs before any load fills friendList first.
                if (fragment.friendList == null) {
                    fragment.friendList = fragment.dbHelper
                            .getFriendsByRelation(Anywhered.RELATION_FREINDS);
                    Collections.sort(fragment.friendList, fragment.nameComparator);
                    fragment.getMyApplication().mFriends.clear();
                    fragment.getMyApplication().mFriends.addAll(fragment.friendList);
                }
                if (fragment.friendList != null) {
                    filterList = new ArrayList<UserDataExt>();
                    // The checks are case-sensitive prefix tests in the order remark, name, remark
                    // initials, name initials. Each friend is added at most once. For example,
                    // "zs" matches a name whose getInitials result starts with "zs".
                    for (UserDataExt user : fragment.friendList) {
                        if (!TextUtils.isEmpty(user.getRemark())
                                && user.getRemark().startsWith(keyword)) {
                            filterList.add(user);
                        } else if (!TextUtils.isEmpty(user.getName())
                                && user.getName().startsWith(keyword)) {
                            filterList.add(user);
                        } else if (!TextUtils.isEmpty(user.getRemark())
                                && PinyinUtil.getInitials(user.getRemark()).startsWith(keyword)) {
                            filterList.add(user);
                        } else if (!TextUtils.isEmpty(user.getName())
                                && PinyinUtil.getInitials(user.getName()).startsWith(keyword)) {
                            filterList.add(user);
                        }
                    }
                }
            }
        } catch (Exception e) {
            this.e = e;
            return null;
        }
        return filterList;
    }
   
}
