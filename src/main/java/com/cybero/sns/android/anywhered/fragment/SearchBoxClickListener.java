/*
 * Handles the search button. A non-empty keyword starts a search through searchHelper, and an
 * empty one puts the cached full friends list back into the adapter if one exists.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;
import android.view.View;

final class SearchBoxClickListener implements View.OnClickListener {
    final FriendsListFragment fragment;

    SearchBoxClickListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String keyword = this.fragment.searchEditText.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            this.fragment.searchHelper.search(keyword);
        } else if (this.fragment.allFriends != null) {
            this.fragment.friendsAdapter.setItems(this.fragment.allFriends);
        }
        // The soft keyboard is hidden in both cases, and any exception from the call is ignored.
        try {
            this.fragment.inputMethodManager.hideSoftInputFromWindow(this.fragment.searchEditText.getWindowToken(),
                    0);
        } catch (Exception e) {
        }
    }
}
