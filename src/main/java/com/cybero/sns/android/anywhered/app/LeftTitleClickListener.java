/*
 * Routes clicks on BaseFragmentActivity's left title button to onLeftTitleButtonClicked, whose
 * default implementation finishes the activity.
 */
package com.cybero.sns.android.anywhered.app;

import android.view.View;

final class LeftTitleClickListener implements View.OnClickListener
{
    LeftTitleClickListener (BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    final BaseFragmentActivity activity;

    @Override
    public final void onClick (View v)
    {
        activity.onLeftTitleButtonClicked(v);
    }
}
