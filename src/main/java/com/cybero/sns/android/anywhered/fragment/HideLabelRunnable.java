/*
 * Posted with a 500 ms delay by LetterIndexListener; when it runs it hides the floating letter
 * label through the owner's updateLoadingState.
 */
package com.cybero.sns.android.anywhered.fragment;

final class HideLabelRunnable implements Runnable {

        final FriendsListFragment owner;
        HideLabelRunnable(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void run() {
            owner.updateLoadingState();
        }
    }
