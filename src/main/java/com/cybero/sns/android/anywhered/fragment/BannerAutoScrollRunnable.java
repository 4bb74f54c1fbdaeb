/*
 * Auto-scroll step for the fragment's face pager. It moves one page forward without animation, or
 * back to page 0, and then schedules the fragment's refreshTask again in five seconds.
 */
package com.cybero.sns.android.anywhered.fragment;

final class BannerAutoScrollRunnable implements Runnable {
    final HallChatFragment fragment;

    BannerAutoScrollRunnable(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int currentItem = this.fragment.facePager.getCurrentItem();
        // With no child views nothing moves and nothing is reposted, so the cycle ends until
        // something posts refreshTask again.
        if (this.fragment.facePager.getChildCount() > 0) {
            // The item index is compared with the child count. For example, with 3 children item 2
            // goes to 3, and item 3 wraps to 0.
            if (this.fragment.facePager.getCurrentItem() < this.fragment.facePager.getChildCount()) {
                this.fragment.facePager.setCurrentItem(currentItem + 1, false);
            } else {
                this.fragment.facePager.setCurrentItem(0, false);
            }

            HallChatFragment.uiHandler.postDelayed(this.fragment.refreshTask, 5000L);
        }

    }
}
