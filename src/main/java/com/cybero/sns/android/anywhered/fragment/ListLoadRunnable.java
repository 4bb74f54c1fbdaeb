/*
 * Runnable that appends the fragment's visible messages to its chat adapter through addMessages,
 * rather than replacing the content.
 */
package com.cybero.sns.android.anywhered.fragment;

final class ListLoadRunnable implements Runnable {
    final HallChatFragment fragment;

    ListLoadRunnable(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.chatAdapter.addMessages(this.fragment.getVisibleMessages());
    }
}
