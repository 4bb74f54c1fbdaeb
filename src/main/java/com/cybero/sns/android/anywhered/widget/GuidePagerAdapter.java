/*
 * Pages a fixed list of prepared guide views in a ViewPager. Each page view is itself the key
 * object: it is added to the pager when instantiated and removed when destroyed. The first three
 * pages get their background image set at instantiation. When a navigation listener exists,
 * clicking any page notifies it.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.R;

import java.util.ArrayList;

/**
 * 
 *         新用户引导的Adapter
 * 
 */
public final class GuidePagerAdapter extends PagerAdapter {
    GuideNavigationListener listener;

	private ArrayList<View> pages;
	private Activity activity;

	public GuidePagerAdapter(ArrayList<View> views, Activity activity,
			GuideNavigationListener listener) {
		this.pages = views;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// The page is removed by position from the list, so the list must not change while the
		// pager holds pages.
		Log.i("RegistGuideAdapter", "destroyItem   " + position);
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		Log.i("RegistGuideAdapter", "instantiateItem   " + position);

		// Images are assigned here, each time a page is instantiated. Pages beyond the third keep
		// whatever their layout supplies.
		if (position == 0) {
			((ImageView) pages.get(0).findViewById(R.id.backupProjectImage))
					.setImageResource(R.drawable.guide_bg1);
		}
		if (position == 1) {
			((ImageView) pages.get(1).findViewById(R.id.backupProjectImage))
					.setImageResource(R.drawable.guide_bg2);
		}
		if (position == 2) {
			((ImageView) pages.get(2).findViewById(R.id.backupProjectImage))
					.setImageResource(R.drawable.guide_bg3);
		}

        // With a null listener, pages get no click handler.
        if (listener != null) {
            pages.get(position).setOnClickListener(new GuideItemClickListener(this, position));
        }

		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores whatever it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
