/*
 * Handles a tap on a user's greeting button in a UserListAdapter2 row. Guests are sent to the
 * login or register dialog, and users who have already been greeted get a toast. Otherwise the
 * target's data is copied into a UserFateData, and a random chat message is sent through
 * UserListAdapter2.sendMessage. The message pool is chosen by comparing the target's sex with the
 * signed-in user's.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.util.ChatMessages;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFateData;

final class MessageClickListener implements View.OnClickListener {
    final UserListAdapter2 owner;
    private final UserData user;

    MessageClickListener(UserListAdapter2 owner2, UserData user) {
        this.owner = owner2;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        // User type 0 is treated as not logged in, and nothing else runs for it.
        if (PreferenceCacheHelper.getUserType(this.owner.activity) == 0) {
            DialogUtils.openLoginOrRegister(this.owner.activity);
            return;
        }
        // senderId and favored are written onto the shared adapter rather than kept locally, so
        // they remain set after this click returns.
        this.owner.senderId = PreferenceCacheHelper.getUserId(this.owner.activity);
        this.owner.favored = this.owner.chatStore.isChatStatusOn(this.user.getId());
        if (this.owner.favored) {
            Toast.makeText(this.owner.activity, "您已打过招呼!", Toast.LENGTH_SHORT).show();
            return;
        }
        UserFateData fate = new UserFateData();
        UserListAdapter2.copyUserData(this.user, fate);
        String sex = PreferenceCacheHelper.getUserData(this.owner.activity).getSex();
        // There are four cases: a male target of the same sex gets randomMaleMessage, a male
        // target of the other sex randomIcebreaker, a non-male target of the same sex
        // randomFemaleMessage, and otherwise randomGreeting. If the signed-in user's sex is null,
        // nothing is sent.
        if ("男".equals(this.user.getSex())) {
            if (sex != null) {
                if (sex.equals(this.user.getSex())) {
                    UserListAdapter2.sendMessage(this.owner, v, fate, "message", ChatMessages.randomMaleMessage());
                } else {
                    UserListAdapter2.sendMessage(this.owner, v, fate, "message", ChatMessages.randomIcebreaker());
                }
            }
        } else if (sex != null) {
            if (sex.equals(this.user.getSex())) {
                UserListAdapter2.sendMessage(this.owner, v, fate, "message", ChatMessages.randomFemaleMessage());
            } else {
                UserListAdapter2.sendMessage(this.owner, v, fate, "message", ChatMessages.randomGreeting());
            }
        }
    }
}
