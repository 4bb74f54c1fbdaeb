/*
 * Holds the mutable state of one prize detail screen: the prize currently shown, the task that
 * loads its user points, and the owning fragment.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.UserPointsTask;
import com.ixvodex.hissian.result.PrizeData;

final class DetailState {

    PrizeData prize;
    UserPointsTask loadTask;
    final ScoreDetailFragment fragment;

    public DetailState(final ScoreDetailFragment fragment1) {
        super();
        fragment = fragment1;
    }
}
