/*
 * Feeds the host TabbedFragmentActivity's tabFragments list to a ViewPager, reading the list on
 * each call, so its count follows the list size and positions at or past the end give null.
 */
package com.cybero.sns.android.anywhered.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class FragmentListPagerAdapter extends FragmentStatePagerAdapter
{

    public FragmentListPagerAdapter (TabbedFragmentActivity host, FragmentManager fm)
    {
        super(fm);
        this.host = host;
    }

    final TabbedFragmentActivity host;

    @Override
    public final int getCount ()
    {
        return host.tabFragments.size();
    }

    @Override
    public final Fragment getItem (int position)
    {
        if (position < host.tabFragments.size())
            return host.tabFragments.get(position);
        else
            return null;
    }

}
