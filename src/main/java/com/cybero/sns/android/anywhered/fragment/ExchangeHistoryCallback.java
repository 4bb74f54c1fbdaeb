/*
 * Receives the result of an exchange-history load, ends the fragment's loading, and then either
 * fills the adapter or shows the empty-message footer.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.OrderData;

import java.util.List;

final class ExchangeHistoryCallback extends TaskCallback {

    final ExchangeHistoryFragment fragment;

    ExchangeHistoryCallback(final ExchangeHistoryFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public final void onResult(final int requestCode, final Object result, final Exception error) {
        // Called before the result is checked, so a null, empty or failed load still ends loading;
        // the error argument is not read.
        fragment.onLoadComplete(true);
        final List<OrderData> localList = (List<OrderData>) result;
        if ((localList != null) && (localList.size() > 0)) {
            // A non-empty list replaces the adapter's items. On null or empty, the previous items
            // stay and only the footer is shown.
            fragment.adapter.setItems(localList);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
