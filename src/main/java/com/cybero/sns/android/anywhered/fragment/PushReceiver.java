/*
 * Reloads the owner's friends list when a push broadcast carries PushData whose type is "friend";
 * other types, a null intent and a missing extra are ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.data.PushData;

final class PushReceiver extends BroadcastReceiver {

        final FriendsListFragment owner;
        PushReceiver(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Any exception while reading or casting the extra, such as a value that is not
                // PushData, is caught and dropped, so such a broadcast simply has no effect.
                try {
                    PushData content = (PushData) intent.getSerializableExtra("EXTRA_INTENT_PUSHDATA");
                    if (content != null) {
                        if ("friend".equals(content.getType())) {

                            if (owner.friendsAdapter != null && owner.searchHelper != null) {
                                owner.refresh();
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }

        }
    }
