/*
 * Routes purchase-list task results into ScorePurchaseFragment's adapter: task 110 brings point
 * packages and task 155 brings coin packages.
 */
package com.cybero.sns.android.anywhered.fragment;

import java.util.List;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.BuyPointData;

final class PurchaseListCallback extends TaskCallback {
    final ScorePurchaseFragment owner;
    
    PurchaseListCallback(ScorePurchaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int taskId, Object result, Exception exception) {
        if (taskId == 110) {
            List<BuyPointData> pointsArray = (List) result;
            // A null or empty result is ignored, so the adapter keeps whatever it held before. The
            // exception argument is never looked at.
            if (pointsArray != null && pointsArray.size() > 0) {
                this.owner.purchaseAdapter.setPoints(pointsArray);
            }
        } else if (taskId == 155) {
            List<BuyCoinData> coinsArray = (List) result;
            if (coinsArray != null && coinsArray.size() > 0) {
                this.owner.purchaseAdapter.setCoins(coinsArray);
            }
        }
    }
}
