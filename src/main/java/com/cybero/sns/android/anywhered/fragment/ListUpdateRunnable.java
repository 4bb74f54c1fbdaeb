/*
 * Runnable that replaces the chat adapter's content with the fragment's visible messages through
 * refreshMessages, rather than appending like ListLoadRunnable.
 */
package com.cybero.sns.android.anywhered.fragment;

final class ListUpdateRunnable implements Runnable {
    final HallChatFragment fragment;

    ListUpdateRunnable(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.chatAdapter.refreshMessages(this.fragment.getVisibleMessages());
    }
}
