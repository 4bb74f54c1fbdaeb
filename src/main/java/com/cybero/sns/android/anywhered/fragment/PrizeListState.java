/*
 * Ties the prize list fragment to its current PrizeListTask, so the next refresh can check that
 * task first.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.PrizeListTask;

final class PrizeListState {

    final PrizeListFragment fragment;
    PrizeListTask loadTask;

    public PrizeListState(final PrizeListFragment fragment1) {
        super();
        fragment = fragment1;
    }
}
