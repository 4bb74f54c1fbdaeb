/*
 * Handles clicks on the title text by calling the static, empty BaseTitleActivity.onTitleClicked,
 * so a title click has no effect.
 */
package com.cybero.sns.android.anywhered.app;

import android.view.View;

// 标题点击监听事件。
final class BaseTitleClickListener implements View.OnClickListener
{
    BaseTitleClickListener (BaseTitleActivity activity)
    {
        this.activity = activity;
    }

    final BaseTitleActivity activity;

    @Override
    public final void onClick (View v)
    {
        BaseTitleActivity.onTitleClicked();
    }
}
