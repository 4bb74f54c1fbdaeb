/*
 * Receives friend-loading progress and posts each update, with num, total and message unchanged,
 * as a ProgressUpdateRunnable2 on the fragment's Handler, so the update runs on the thread that
 * built the fragment.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.ProgressListener;

final class LoadFriendsProgressListener implements ProgressListener {

        final FriendsListFragment owner;
        LoadFriendsProgressListener(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onProgress(String message, final int num, final int total) {
            owner.handler.post(new ProgressUpdateRunnable2(this, num, total, message));
        }
    }
