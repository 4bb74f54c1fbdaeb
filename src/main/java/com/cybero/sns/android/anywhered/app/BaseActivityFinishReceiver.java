/*
 * Finishes its BaseTitleActivity when the app-wide finish broadcast arrives, but only while that
 * activity is paused, so the one in the foreground stays open.
 */
package com.cybero.sns.android.anywhered.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseActivityFinishReceiver extends BroadcastReceiver
{
    BaseActivityFinishReceiver (BaseTitleActivity activity)
    {
        this.activity = activity;
    }

    final BaseTitleActivity activity;

    @Override
    public final void onReceive (Context context, Intent intent)
    {
        if (activity.paused)
            activity.finish();
    }
}
