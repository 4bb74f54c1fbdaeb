/*
 * Runnable that the side-bar listener posts with a delay to hide the letter hint through
 * updateLoadingState.
 */
package com.cybero.sns.android.anywhered.fragment;

final class HideLetterHintRunnable implements Runnable {

    final FriendsFragment fragment;

    HideLetterHintRunnable(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void run() {
        fragment.updateLoadingState();
    }
}
