/*
 * Updates the activity's unread badge. Only when tab index 3 is current and the chat history
 * fragment exists does it also reload that fragment.
 */
package com.cybero.sns.android.anywhered.app;

final class RefreshRunnable implements Runnable {
	final SlidingFragmentActivity activity;
	RefreshRunnable(SlidingFragmentActivity frameActivity) {
		activity = frameActivity;
	}
	@Override
	public final void run() {
		activity.updateUnreadLabel();
		if (activity.currentTab == 3 && activity.chatHistoryFragment != null) {
			activity.chatHistoryFragment.refresh();
		}
	}// run
}
