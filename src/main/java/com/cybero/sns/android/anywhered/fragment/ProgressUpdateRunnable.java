/*
 * Applies one friend-load progress report on the handler's thread. When num equals total, it
 * reloads friends with a null-keyword search, sets the empty state from the application's mFriends
 * and ends loading unless a sync is running. At exactly 100 of a larger total, it shows the
 * partial list; other counts, such as 200 of 300, change nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.util.Log;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.tasks.FriendSyncManager;

final class ProgressUpdateRunnable implements Runnable {

    final FriendsLoadCallback loadCallback;

    private final int num;
    private final int total;
    private final String keyword;

    ProgressUpdateRunnable(FriendsLoadCallback loadCallback, int num, int total, String keyword) {
        this.loadCallback = loadCallback;
        this.num = num;
        this.total = total;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        if (AppConfig.debug) {
            Log.d("FriendsListInfoActivity", "--FriendsListInfoActivity==\u300bnum = " + num
                    + " total=" + total);

        }
        // All friends loaded: reload the list from the database
        if (num == total) {
            loadCallback.fragment.searchLauncher.search(null);
            // The empty state is judged from mFriends as it is now, before the search task just
            // started has finished.
            if (loadCallback.fragment.getMyApplication().mFriends == null
                    || loadCallback.fragment.getMyApplication().mFriends.size() == 0) {
                loadCallback.fragment.setEmptyState(false);
            } else {
                loadCallback.fragment.setEmptyState(true);
            }

            // onLoadComplete is held back while FriendSyncManager reports syncing.
            if (!FriendSyncManager.isSyncing()) {
                loadCallback.fragment.onLoadComplete(false);
            }
        } else if (num == 100) {
            // Show the first batch while the rest is still loading
            if (num < total) {
                loadCallback.fragment.friendsAdapter.setItems(loadCallback.fragment.getMyApplication().mFriends);
            }
        }
    }
}
