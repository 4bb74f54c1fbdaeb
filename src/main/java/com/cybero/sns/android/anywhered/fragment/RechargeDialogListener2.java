/*
 * Handles the not-enough-points dialog opened by ExchangeClickListener. The first button does
 * nothing; the second opens the recharge screen.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;

import com.cybero.sns.android.anywhered.ScoreRechargeActivity;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class RechargeDialogListener2 implements ButtonCallback {

    final ExchangeClickListener clickListener;


    RechargeDialogListener2(final ExchangeClickListener clickListener1) {
        super();
        clickListener = clickListener1;
    }


    public final void onButton1Clicked() {
    }

    public final void onButton2Clicked() {
        // The fragment is reached through the click listener that created this callback.
        final Intent localIntent = new Intent(clickListener.fragment.getActivity(), ScoreRechargeActivity.class);
        clickListener.fragment.startActivity(localIntent);
    }
}
