/*
 * Runnable posted by the emoji-toggle click; it re-adds the hall chat's visible messages to its
 * adapter after the input layout has changed.
 */
package com.cybero.sns.android.anywhered.fragment;

final class ChatBarUpdateRunnable implements Runnable {

    final ChatBarClickListener clickListener;

    ChatBarUpdateRunnable(ChatBarClickListener chatBarClickListener) {
        this.clickListener = chatBarClickListener;
    }
    
    @Override
    public void run() {
        clickListener.chatFragment.chatAdapter.addMessages(clickListener.chatFragment.getVisibleMessages());
    }
}
