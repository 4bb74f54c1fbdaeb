package com.cybero.sns.android.anywhered.app;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏上的几个标签切换 ViewPager 中的碎片，左右滑动时标签跟着选中。
 */
public abstract class TabbedFragmentActivity extends BaseFragmentActivity
{
    final List<Fragment> tabFragments = new ArrayList<Fragment>();

    private final List<TextView> tabViews = new ArrayList<TextView>();

    private ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;

    @Override
    protected void inflateLayout ()
    {
        addContentView(R.layout.layout_tabbed_pager);
        viewPager = (ViewPager) mContentView.findViewById(R.id.tabbed_pager);
        pagerAdapter = new FragmentListPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected (int position)
            {
                pageSelected(position);
            }
        });
    }

    protected void addTab (TextView tab, Fragment fragment)
    {
        final int index = tabFragments.size();
        tabFragments.add(fragment);
        tabViews.add(tab);
        pagerAdapter.notifyDataSetChanged();
        tab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                selectTab(index);
            }
        });
    }

    public void selectTab (int index)
    {
        if (viewPager.getCurrentItem() == index)
            pageSelected(index);
        else
            viewPager.setCurrentItem(index);
    }

    private void pageSelected (int index)
    {
        for (int i = 0; i < tabViews.size(); i++)
            tabViews.get(i).setSelected(i == index);
        onPageChanged(index);
    }

    /** 切换到了第 currentPage 页，子类按页调整标题栏 */
    public void onPageChanged (int currentPage)
    {
    }

    /** 当前选中的标签（子类以这个名字取用） */
    public int onTitleClicked ()
    {
        return viewPager.getCurrentItem();
    }
}
