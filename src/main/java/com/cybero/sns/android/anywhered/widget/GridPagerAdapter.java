/*
 * Pages a list of FaceInfo emoticons for a ViewPager, twenty per page, with each page a FacePanel
 * built up front and bound to its slice. The constructor and setItems use the same split. setItems
 * replaces every panel and notifies the pager, and getItemPosition makes the pager rebuild its
 * views. release drops the panels and the context, after which the adapter must not be used.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cybero.sns.android.anywhere.model.FaceInfo;

import java.util.ArrayList;

public final class GridPagerAdapter extends PagerAdapter {

    public Context context;
    private ArrayList<FacePanel> pages;

    public GridPagerAdapter(Context ctx, ArrayList<FaceInfo> stars) {
        context = ctx;

        final ArrayList<ArrayList<FaceInfo>> pageList = new ArrayList<ArrayList<FaceInfo>>();
        // Slices of 20: 45 faces give pages holding items 0-19, 20-39 and 40-44, and an empty list
        // gives no pages; each slice is copied into its own list.
        for (int i = 0; i < stars.size() ; i +=20 ) {
            final ArrayList<FaceInfo> subList = new ArrayList<FaceInfo>();
            subList.addAll(stars.subList(i, ((i+20) > stars.size()) ? stars.size() : (i+20 )));
            pageList.add(subList);
        }
        pages = new ArrayList<FacePanel>();
        for (final ArrayList<FaceInfo> subList : pageList) {
            final FacePanel frmNearbyGrid = new FacePanel(context);
            frmNearbyGrid.bindFaces(subList);
            pages.add(frmNearbyGrid);
        }
    }

    /**
     * Leaves pages null, so getCount and the other pager callbacks throw if they are called
     * afterwards.
     */
    public final void release() {
        pages.clear();
        pages = null;
        context = null;
    }

    public final void setItems(ArrayList<FaceInfo> stars) {
        final ArrayList<ArrayList<FaceInfo>> pageList = new ArrayList<ArrayList<FaceInfo>>();
        for (int i = 0; i < stars.size() ; i +=20 ) {
            final ArrayList<FaceInfo> subList = new ArrayList<FaceInfo>();
            subList.addAll(stars.subList(i, ((i+20) > stars.size()) ? stars.size() : (i+20 )));
            pageList.add(subList);
        }

        // Old panels are dropped and new ones are built with the stored context, so setItems must
        // run before release.
        final ArrayList<FacePanel> newPages = new ArrayList<FacePanel>();
        pages.clear();
        pages = null;
        pages = newPages;

        for (final ArrayList<FaceInfo> subList : pageList) {
            final FacePanel frmNearbyGrid = new FacePanel(context);
            frmNearbyGrid.bindFaces(subList);
            pages.add(frmNearbyGrid);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final Object instantiateItem(View container, final int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    /**
     * Only detaches the panel; it stays in pages and is attached again when the pager returns to
     * it.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the panel view itself as the page object.
        return (view == object);
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
        /* the default behavior of getItemPosition() is to return {@link #POSITION_UNCHANGED}.
           which means no changes have been made in the adapter, and causes the views to not
           be recreated during the call to notifyDataSetChanged(). Returning {@link #POSITION_NONE}
           ensures that all views are detached and destroyed (if necessary) and create from scratch.
         */
    }
}
