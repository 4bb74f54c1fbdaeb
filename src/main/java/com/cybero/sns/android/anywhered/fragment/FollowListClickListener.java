/*
 * Click handler for the header's edit-category button that opens FollowListActivity with
 * action-type extra 5. FollowFansClickListener is identical except that it passes 4, so the two
 * buttons differ only in that number.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.FollowListActivity;

final class FollowListClickListener implements View.OnClickListener {

        final FriendsListFragment owner;
        FollowListClickListener(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(owner.getActivity(), FollowListActivity.class);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_ACTION_TYPE", 5);
            owner.startActivity(intent);
        }
    }
