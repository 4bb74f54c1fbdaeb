/*
 * Handles a pop menu pick by first calling the activity's onMenuItemSelect hook, then passing the
 * same index to the recorded current fragment, but only when that fragment is a BaseFragment.
 */
package com.cybero.sns.android.anywhered.app;

import com.cybero.sns.android.anywhered.fragment.BaseFragment;
import com.cybero.sns.android.anywhered.widget.MenuItemSelectListener;

final class PopMenuSelectListener implements MenuItemSelectListener
{
    PopMenuSelectListener (BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    final BaseFragmentActivity activity;

    @Override
    public final void onMenuItemSelect (int index)
    {
        activity.onMenuItemSelect(index);
        if (activity.mCurrentFragment != null)
            if (activity.mCurrentFragment instanceof BaseFragment)
                ((BaseFragment) activity.mCurrentFragment)
                        .onMenuItemSelect(index);
    }
}
