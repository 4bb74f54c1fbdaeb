/*
 * Applies one friend-loading progress step to the fragment. When num equals total, loading is
 * done: the header counts are reread, the search reruns with a null query, and the empty state is
 * chosen from mFriends. onLoadComplete(false) is then called unless FriendSyncManager is still
 * syncing. When num is exactly 100 and below total, the cached list is shown as an interim result;
 * any other step only logs in debug builds.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.util.Log;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.tasks.FriendSyncManager;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class ProgressUpdateRunnable2 implements Runnable {

        final LoadFriendsProgressListener owner;
        private final int num;
        private final int total;
        private final String text;
        ProgressUpdateRunnable2(LoadFriendsProgressListener loadFriendsProgressListener, int num, int total, String message) {
            this.owner = loadFriendsProgressListener;
            this.num = num;
            this.total = total;
            this.text = message;
        }

        @Override
        public void run() {
            if (AppConfig.debug) {
                Log.d("FriendsListInfoActivity", "--FriendsListInfoActivity==》num = " + num + " total=" + total);
            }
            FriendsListFragment fragment = owner.owner;
            // Example: with total 250, step 100 shows the interim list and step 250 finishes. With
            // total 100, step 100 takes this first branch instead of the interim one.
            if (num == total) {
                int[] followCounts = PreferenceCacheHelper.getFollowCounts(fragment.getMyApplication());
                fragment.friendCountText.setText(new StringBuilder(String.valueOf(followCounts[0])).toString());
                fragment.groupCountText.setText(new StringBuilder(String.valueOf(followCounts[1])).toString());
                fragment.searchHelper.search(null);
                // A null or empty mFriends shows the empty message and hides the letter index;
                // otherwise the reverse.
                if (fragment.getMyApplication().mFriends == null || (fragment.getMyApplication().mFriends != null && fragment.getMyApplication().mFriends.size() == 0)) {
                    fragment.showEmptyState(true);
                } else {
                    fragment.showEmptyState(false);
                }

                if (!FriendSyncManager.isSyncing()) {
                    fragment.onLoadComplete(false);
                }
            } else if (num == 100) {
                if (num < total) {
                    fragment.friendsAdapter.setItems(fragment.getMyApplication().mFriends);
                }
            }
        }
    }
