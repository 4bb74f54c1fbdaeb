/*
 * Click listener that opens AddFriendActivity from the add-friend menu fragment and passes an
 * add-friends type extra of 1.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.AddFriendActivity;

final class AddFriendClickListener implements View.OnClickListener {
    final AddFriendMenuFragment fragment;

    AddFriendClickListener(AddFriendMenuFragment addFriendMenuFragment) {
        fragment = addFriendMenuFragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() supplies the context, so the fragment must be attached when the click
        // arrives.
        Intent intent = new Intent(fragment.getActivity(), AddFriendActivity.class);
        intent.putExtra("com.qualera.peiban.AddFriendActivity.EXTRA_ADD_FRIENDS_TYPE", 1);
        fragment.startActivity(intent);
    }
}
