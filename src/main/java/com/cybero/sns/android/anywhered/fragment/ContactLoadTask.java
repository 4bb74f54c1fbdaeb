/*
 * Loads contacts for FriendsListFragment and filters them by keyword. ContactSearchLoader creates
 * one task per search, and doInBackground runs loadContacts. loadContacts reads either recent chat
 * contacts (labelType 2) or friends from the friend store, sorts them with the fragment's
 * nameComparator and caches them in fragment.allFriends. When a keyword is set, filterContacts
 * then narrows that cache. onPostExecute passes the result to FriendsListFragment.onSearchResult
 * and, outside labelType 2, also updates the adapter and counters or hides the empty view.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.ChatMessageStore;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.PinyinUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ContactLoadTask extends BaseTask {
    private FriendSqlHelper userSqlHelper;
    private ChatMessageStore chatSqlHelper;
    private String keyword;
    private Exception error;

    final FriendsListFragment fragment;

    /**
     * A null keyword means load the full list. Any non-null keyword goes through filterContacts,
     * and an empty one would match every user with a non-empty remark or name.
     */
    public ContactLoadTask(FriendsListFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.userSqlHelper = this.fragment.getMyApplication().getSqlHelperUser();
        this.chatSqlHelper = this.fragment.getMyApplication().getSqlHelperChat();
    }

    /**
     * Returns null in two cases: when an exception is caught, which is kept in error, or when
     * filterContacts finds no cached list.
     */
    private List<UserDataExt> loadContacts() {
        try {
            if (this.fragment.labelType == 2) {
                if (this.keyword == null) {
                    // Recent contacts are queried only for a full load; a keyword search filters
                    // whatever allFriends already holds.
                    this.fragment.allFriends = this.chatSqlHelper.getRecentContacts();
                    Collections.sort(this.fragment.allFriends, this.fragment.nameComparator);
                    return this.fragment.allFriends;
                }
                return filterContacts();
            } else {
                if (this.keyword == null) {
                    this.fragment.allFriends = this.userSqlHelper.getFriendsByRelation(Anywhered.RELATION_FREINDS);
                    // The application-wide mFriends copy is replaced only when the query returned
                    // friends, so an empty result leaves the previous copy in place.
                    if (this.fragment.allFriends != null && this.fragment.allFriends.size() > 0) {
                        Collections.sort(this.fragment.allFriends, this.fragment.nameComparator);
                        this.fragment.getMyApplication().mFriends.clear();
                        this.fragment.getMyApplication().mFriends.addAll(this.fragment.allFriends);
                    }
                    return this.fragment.allFriends;
                } else if (this.fragment.allFriends == null || this.fragment.allFriends.size() <= 0) {
                    this.fragment.allFriends = this.userSqlHelper
                            .getFriendsByRelation(Anywhered.RELATION_FREINDS);
                    Collections.sort(this.fragment.allFriends, this.fragment.nameComparator);
                    this.fragment.getMyApplication().mFriends.clear();
                    this.fragment.getMyApplication().mFriends.addAll(this.fragment.allFriends);
                }
                return filterContacts();
            }
        } catch (Exception e) {
            this.error = e;
        }

        return null;
    }

    /**
     * Keeps, in allFriends order, each user whose remark, name, or PinyinUtil.getInitials of
     * either contains the keyword, using case-sensitive substring matching and skipping empty
     * fields. Example: keyword "nn", empty remark and name "Anna" skips both remark checks and
     * matches on the name.
     */
    private List<UserDataExt> filterContacts() {
        if (this.fragment.allFriends == null) {
            return null;
        }
        List<UserDataExt> users = new ArrayList<UserDataExt>();
        for (UserDataExt userDataExt : this.fragment.allFriends) {
            // compare remark
            if (!TextUtils.isEmpty(userDataExt.getRemark()) && userDataExt.getRemark().contains(this.keyword)) {
                users.add(userDataExt);
                // Each continue stops at the first matching field, so a user is added at most
                // once.
                continue;
            }

            // compare name
            if (!TextUtils.isEmpty(userDataExt.getName()) && userDataExt.getName().contains(this.keyword)) {
                users.add(userDataExt);
                continue;
            }

            // compare remark pinyin
            if (!TextUtils.isEmpty(userDataExt.getRemark())
                    && PinyinUtil.getInitials(userDataExt.getRemark()).contains(this.keyword)) {
                users.add(userDataExt);
                continue;
            }

            // compare name pinyin
            if (!TextUtils.isEmpty(userDataExt.getName())
                    && PinyinUtil.getInitials(userDataExt.getName()).contains(this.keyword)) {
                users.add(userDataExt);
                continue;
            }
        }
        return users;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadContacts();
    }

    /**
     * onSearchResult runs first. Then, for a full friends load, setItems shows allFriends and the
     * two counters take entries 0 and 1 of getFollowCounts.
     */
    @Override
    protected final void onPostExecute(Object list) {
        FriendsListFragment.onSearchResult(this.fragment, (List<UserDataExt>) list);
        if (this.fragment.labelType != 2) {
            if (this.keyword == null) {
                this.fragment.friendsAdapter.setItems(this.fragment.allFriends);
                int[] counts = PreferenceCacheHelper.getFollowCounts(this.fragment.getMyApplication());
                this.fragment.friendCountText.setText(new StringBuilder(String.valueOf(counts[0])).toString());
                this.fragment.groupCountText.setText(new StringBuilder(String.valueOf(counts[1])).toString());
            } else {
                this.fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
