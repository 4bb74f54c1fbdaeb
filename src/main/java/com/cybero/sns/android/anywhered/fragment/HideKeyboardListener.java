/*
 * Listener for the search clear button that hides the soft keyboard for the search box.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class HideKeyboardListener implements View.OnClickListener {

    final FriendsFragment fragment;

    HideKeyboardListener(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception from hiding the keyboard is swallowed, and the click then does nothing
            // else.
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }
}
