/*
 * Drives the search from the search box text. Non-empty text shows the clear button and passes the
 * text to ContactSearchLoader.search. Empty text hides the button and puts allFriends back into
 * the adapter without running a search.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher2 implements TextWatcher {

        final FriendsListFragment owner;
        SearchTextWatcher2(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so each change to non-empty text starts its own search.
            String q = s.toString();
            if (!TextUtils.isEmpty(q)) {
                owner.clearButton.setVisibility(View.VISIBLE);
                owner.searchHelper.search(q);
            } else {
                owner.clearButton.setVisibility(View.GONE);
                if (owner.allFriends != null) {
                    owner.friendsAdapter.setItems(owner.allFriends);
                }
            }
        }
    }
