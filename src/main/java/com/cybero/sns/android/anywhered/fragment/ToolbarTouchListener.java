/*
 * Touch handler that puts the fragment into input state 3, shows the emoji toggle, and schedules
 * the static hideInputTask to run 200 ms later.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class ToolbarTouchListener implements View.OnTouchListener {
    final HallChatFragment fragment;

    ToolbarTouchListener(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent event) {
        // Runs for every touch action, not just the press, so each move posts another delayed run.
        // Returning false leaves the event to the view's normal handling.
        HallChatFragment host = this.fragment;
        host.pageNumber = 3;
        host.switchInputState(host.pageNumber);
        HallChatFragment.emojiToggle.setVisibility(View.VISIBLE);
        Handler handler = HallChatFragment.uiHandler;
        Runnable hideTask = HallChatFragment.hideInputTask;
        handler.postDelayed(hideTask, 200L);
        return false;
    }
}
