/*
 * Click handler shared by the more screen's items. It compares the clicked view's id with the ids
 * of the activity's recordItem and exchangeItem, and opens the call history screen or the cash
 * extraction screen; a click on any other view does nothing.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

final class FemamMoreClickListener implements View.OnClickListener {

    final CallAndChatFemamMoreActivity activity;
    
    FemamMoreClickListener (final CallAndChatFemamMoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        final Intent intent;
        if (v.getId() == activity.recordItem.getId()) {
            intent = new Intent(activity,CallAndChatHistoryActivity.class);
            activity.startActivity(intent);
        } else if (v.getId() == activity.exchangeItem.getId()) {
            intent = new Intent(activity,ExtractCashActivity.class);
            activity.startActivity(intent);
        }
    }

}
