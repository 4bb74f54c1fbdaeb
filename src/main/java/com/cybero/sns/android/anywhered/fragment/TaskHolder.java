/*
 * Keeps the two purchase-list tasks of a ScorePurchaseFragment so that onViewCreated can cancel a
 * previous task before starting a new one.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.BuyCoinsListTask;
import com.cybero.sns.android.anywhered.tasks.BuyPointsListTask;

final class TaskHolder {
    final ScorePurchaseFragment owner;
    BuyPointsListTask pointsTask;
    BuyCoinsListTask coinsTask;
    
    public TaskHolder(ScorePurchaseFragment owner) {
        this.owner = owner;
    }
}
