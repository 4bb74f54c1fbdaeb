/*
 * Wraps an adapter's notifyDataSetChanged in a Runnable, so the refresh can be handed wherever a
 * Runnable is accepted.
 */
package com.cybero.sns.android.anywhered.widget;

final class NotifyDataSetRunnable implements Runnable {
    final BaseListAdapter adapter;

    NotifyDataSetRunnable(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
    }
}
