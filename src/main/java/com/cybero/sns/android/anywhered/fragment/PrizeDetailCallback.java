/*
 * Takes the loaded PrizeData for the prize detail screen, stores it in the shared state and
 * redraws the screen, this time with its picture.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.PrizeData;

final class PrizeDetailCallback extends TaskCallback {

    final ScoreDetailFragment fragment;

    PrizeDetailCallback(final ScoreDetailFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public final void onResult(final int requestCode, final Object result, final Exception error) {
        final PrizeData localPrizeData = (PrizeData) result;
        if (localPrizeData != null) {
            this.fragment.state.prize = localPrizeData;
            // true makes populate load the picture, which the first draw from the intent data
            // skips.
            this.fragment.populate(localPrizeData, true);
        }
    }
}
