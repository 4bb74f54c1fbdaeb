/*
 * Routes clicks on BaseFragmentActivity's right title button to onRightTitleButtonClicked, which
 * is empty unless a subclass overrides it.
 */
package com.cybero.sns.android.anywhered.app;

import android.view.View;

final class RightTitleClickListener implements View.OnClickListener
{
    RightTitleClickListener (BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    final BaseFragmentActivity activity;

    @Override
    public final void onClick (View v)
    {
        activity.onRightTitleButtonClicked(v);
    }
}
