/*
 * Finishes its BaseFragmentActivity on the app-wide finish broadcast only when mNeedFinish is set,
 * which onPause sets and onResume clears, so the resumed activity survives.
 */
package com.cybero.sns.android.anywhered.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FragmentActivityFinishReceiver extends BroadcastReceiver
{
    FragmentActivityFinishReceiver (BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    final BaseFragmentActivity activity;

    @Override
    public final void onReceive (Context context, Intent intent)
    {
        if (activity.mNeedFinish)
            activity.finish();
    }
}
