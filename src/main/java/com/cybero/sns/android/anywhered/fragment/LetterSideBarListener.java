/*
 * Side-bar listener that shows the touched letter in the floating hint and scrolls the friends
 * list to that letter's section.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.cybero.sns.android.anywhered.util.LetterListener;

final class LetterSideBarListener implements LetterListener {
    final FriendsFragment fragment;

    LetterSideBarListener(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void onRelease() {
        fragment.letterHint.setVisibility(View.GONE);
    }

    @Override
    public void onLetterChanged(char ch) {
        fragment.letterHint.setVisibility(View.VISIBLE);
        fragment.letterHint.setText(String.valueOf(ch));
        // Removing before posting keeps a single pending hide, so the hint stays up until 500 ms
        // after the last letter change.
        fragment.handler.removeCallbacks(fragment.hideLetterHintRunnable);
        fragment.handler.postDelayed(fragment.hideLetterHintRunnable, 500);
        // '?' scrolls to the top of the list.
        if (ch == '?') {
            fragment.getListView().setSelectionFromTop(0, 0);
        } else {
            char[] sectionLetters = fragment.friendsAdapter.getSectionLetters();
            if (sectionLetters != null) {
                // The first matching index in getSectionLetters becomes the list position. For
                // example, 'B' at index 2 scrolls to position 3. A letter not in the array leaves
                // the list where it is.
                for (int i = 0; i < sectionLetters.length; i++) {
                    if (ch == sectionLetters[i] && i < fragment.getListView().getCount()) {
                        // Position is shifted by one for the search header
                        fragment.getListView().setSelectionFromTop(i + 1, 0);
                        break;
                    }
                }
            }
        }
    }
}
