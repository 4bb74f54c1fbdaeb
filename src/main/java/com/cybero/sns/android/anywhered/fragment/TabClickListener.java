/*
 * Click handler for AddFriendMenuFragment that calls its helper's startAddFriend with 2 on every
 * click, whatever view was clicked.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

        final AddFriendMenuFragment owner;
        TabClickListener(AddFriendMenuFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onClick(View v) {
            owner.helper.startAddFriend(2);
        }
    }
