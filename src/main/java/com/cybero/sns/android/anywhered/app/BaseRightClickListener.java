/*
 * Passes right title button clicks to the owning BaseTitleActivity's onRightTitleButtonClicked
 * with the clicked view; the base method is empty, so behavior comes only from subclass overrides.
 */
package com.cybero.sns.android.anywhered.app;

import android.view.View;

// 标题栏右侧按钮默认监听事件，点击事件交由子类覆写 onRightTitleButtonClicked(View v) 实现。
final class BaseRightClickListener implements View.OnClickListener
{
    BaseRightClickListener (BaseTitleActivity activity)
    {
        this.activity = activity;
    }

    final BaseTitleActivity activity;

    @Override
    public final void onClick (View v)
    {
        activity.onRightTitleButtonClicked(v);
    }
}
