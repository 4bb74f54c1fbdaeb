/*
 * Forwards clicks on the title bar's left button to the owning BaseTitleActivity's onBackClicked,
 * which by default finishes the activity.
 */
package com.cybero.sns.android.anywhered.app;

import android.view.View;

// 顶部标题栏左侧按钮监听事件。
final class BaseBackClickListener implements View.OnClickListener
{
    BaseBackClickListener (BaseTitleActivity activity)
    {
        this.activity = activity;
    }

    final BaseTitleActivity activity;

    @Override
    public final void onClick (View v)
    {
        activity.onBackClicked();
    }
}
