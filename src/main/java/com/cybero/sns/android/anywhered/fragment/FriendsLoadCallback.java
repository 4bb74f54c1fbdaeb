/*
 * Progress listener that moves friend-load progress onto the fragment's handler, where
 * ProgressUpdateRunnable updates the list.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.ProgressListener;

final class FriendsLoadCallback implements ProgressListener {

    final FriendsFragment fragment;

    FriendsLoadCallback(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void onProgress(String keyword, int num, int total) {
        // Each call posts its own runnable that carries that call's counts.
        fragment.handler.post(new ProgressUpdateRunnable(this, num, total, keyword));
    }
    
}
