/*
 * One scroll step for VerticalScrollSimTextView: it advances currentIndex through textList, wraps
 * to 0 at the end, shows that text and reposts the owner's scrollTask after 4000 ms. With three
 * texts, the index runs 0, 1, 2, 0.
 */
package com.cybero.sns.android.anywhered.widget;

final class ScrollTickRunnable implements Runnable {
    final VerticalScrollSimTextView owner;

    ScrollTickRunnable(VerticalScrollSimTextView verticalScrollSimTextView) {
        this.owner = verticalScrollSimTextView;
    }

    @Override
    public final void run() {
        int size = this.owner.textList.size();
        // an index of -1 means scrolling has been stopped
        if (this.owner.currentIndex == -1) {
            return;
        }
        this.owner.currentIndex++;
        if (this.owner.currentIndex == size) {
            this.owner.currentIndex = 0;
        }
        this.owner.setText(this.owner.textList.get(this.owner.currentIndex));
        this.owner.handler.postDelayed(this.owner.scrollTask, 4000);
    }
}
