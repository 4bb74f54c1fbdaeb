/*
 * Watches the friend search box. Non-empty text shows the clear button and starts a keyword
 * search; empty text hides the button and restores the full cached friend list.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

    final FriendsFragment fragment;

    SearchTextWatcher(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String k = s.toString();
        if (!TextUtils.isEmpty(k)) {
            fragment.clearButton.setVisibility(View.VISIBLE);
            // Every edit with non-empty text starts a new task.
            fragment.searchLauncher.search(k);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
            // Empty text restores friendList directly, without a new search; a null list leaves
            // the adapter unchanged.
            if(fragment.friendList != null){
                fragment.friendsAdapter.setItems(fragment.friendList);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
