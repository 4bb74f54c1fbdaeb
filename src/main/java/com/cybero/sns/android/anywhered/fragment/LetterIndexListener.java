/*
 * Connects the side letter index to the friends list. Each letter change shows the letter in the
 * floating label, restarts a 500 ms hide timer and scrolls the list. '?' scrolls to the top; any
 * other letter scrolls to its first matching entry. Releasing the index hides the label at once.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.ListView;

final class LetterIndexListener implements com.cybero.sns.android.anywhered.util.LetterListener {

        final FriendsListFragment owner;
        LetterIndexListener(FriendsListFragment friendsListFragment) {
            this.owner = friendsListFragment;
        }

        @Override
        public void onRelease() {
            owner.floatingLabel.setVisibility(View.GONE);
        }

        @Override
        public void onLetterChanged(char s) {
            owner.floatingLabel.setVisibility(View.VISIBLE);
            owner.floatingLabel.setText(String.valueOf(s));
            // Removing the pending runnable first makes the label disappear 500 ms after the last
            // letter change, not after the first one.
            owner.handler.removeCallbacks(owner.hideLabelRunnable);
            owner.handler.postDelayed(owner.hideLabelRunnable, 500);
            if (s == '?') {
                owner.getListView().setSelectionFromTop(0, 0);

            } else {
                // The index of the first matching letter is used directly as the row position,
                // plus one for the header row. For example, letters ['A','A','B'] with s = 'B'
                // give i = 2 and select position 3. A letter that is not in the array leaves the
                // list where it is.
                char[] ca = owner.friendsAdapter.getSectionLetters();
                if (ca != null) {
                    for (int i = 0; i < ca.length; i++) {
                        if (s == ca[i]) {
                            if (i < owner.getListView().getCount()) {
                                ListView listView = owner.getListView();
                                // 跳过列表头部
                                listView.setSelectionFromTop(i + 1, 0);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
