/*
 * Ends the prize list's load and, for a non-empty result, replaces the adapter's items.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.PrizeData;

import java.util.List;

final class PrizeListCallback extends TaskCallback {

    final PrizeListFragment fragment;

    PrizeListCallback(final PrizeListFragment fragment1) {
        super();
        fragment = fragment1;
    }


    public final void onResult(final int requestCode, final Object result, final Exception error) {
        // Runs before the result check, so a null or empty result still ends loading; the old
        // items then stay.
        this.fragment.onLoadComplete(true);
        final List<PrizeData> localList = (List<PrizeData>) result;
        if ((localList != null) && (localList.size() > 0)) {
            this.fragment.adapter.setItems(localList);
        }
    }
}
