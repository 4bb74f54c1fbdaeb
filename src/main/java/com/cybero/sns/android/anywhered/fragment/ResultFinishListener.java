/*
 * Closes the hosting activity when the recharge result button is pressed. Both branches call
 * finish(), the first through a ScorePaymentActivity cast.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.cybero.sns.android.anywhered.ScorePaymentActivity;

final class ResultFinishListener implements View.OnClickListener {
    final RechargeResultFragment owner;
    
    ResultFinishListener(RechargeResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.getActivity() instanceof ScorePaymentActivity) {
            ((ScorePaymentActivity)this.owner.getActivity()).finish();
        } else {
            this.owner.getActivity().finish();
        }
    }
}
