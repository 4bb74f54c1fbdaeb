/*
 * Runnable that turns the sliding activity's toolbar state on, for callers that post it instead of
 * calling directly.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;

final class ToolbarShowRunnable implements Runnable {
    @Override
    public final void run() {
        SlidingFragmentActivity.getInstance().setViewToolbarStat(true);
    }
}
