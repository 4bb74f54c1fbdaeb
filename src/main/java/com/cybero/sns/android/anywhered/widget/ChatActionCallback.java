/*
 * Contract through which chat list listeners hand work to their host: ItemClickListener2,
 * UserClickListener and the hall long-click listeners call it for selections and intent launches.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;

import com.cybero.sns.android.anywhere.model.RedPkgInfo;
import com.ixvodex.hissian.result.QuestMsgData;
import com.ixvodex.hissian.result.UserData;

public interface ChatActionCallback {
    void onItemSelected(RedPkgInfo redPkgInfo);

    void onQuestSelected(QuestMsgData questMsgData);

    void onUserSelected(UserData userData);

    void startIntent(Intent intent);
}
