/*
 * Ties the face pager's scroll state to the auto-scroll timer, and its scroll progress to the page
 * indicator.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HallChatFragment fragment;

    BannerPageChangeListener(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch(state) {
            // State 0 (idle) restarts the five-second auto-scroll timer once the pager settles.
            case 0:
                HallChatFragment.uiHandler.postDelayed(this.fragment.refreshTask, 5000L);
                break;
            // State 1 (dragging) cancels the pending step so it can't move the page during the
            // drag. Other states are ignored.
            case 1:
                HallChatFragment.uiHandler.removeCallbacks(this.fragment.refreshTask);
        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs on every scroll frame, so the indicator follows the left-most shown page
        // throughout a swipe.
        this.fragment.updateIndicator(position);
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
