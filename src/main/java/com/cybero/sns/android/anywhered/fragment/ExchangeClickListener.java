/*
 * Handles the exchange button on the prize detail screen. With enough points it opens the address
 * activity with the current prize; otherwise it asks whether to go and earn points.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.ScoreGiftAddressActivity;
import com.cybero.sns.android.anywhered.util.DialogUtils;

final class ExchangeClickListener implements View.OnClickListener {

    final ScoreDetailFragment fragment;


    ExchangeClickListener(final ScoreDetailFragment fragment1) {
        super();
        fragment = fragment1;
    }


    public final void onClick(final View v) {
        // Both checks read the prize last stored in the shared state. For example, userPoints 500
        // against a cost of 800 goes to the dialog, and a negative userPoints always does.
        if ((fragment.state.prize.getUserPoints() >= 0) && (fragment.state.prize.getUserPoints() >= fragment.state.prize.getPoints())) {
            final Intent localIntent = new Intent(fragment.getActivity(), ScoreGiftAddressActivity.class);
            localIntent.putExtra("SCOREDETAIL", fragment.state.prize);
            localIntent.putExtra(ExchangeAddressFragment.addressType, 0);
            fragment.startActivity(localIntent);
        } else {
            // The dialog's second button opens the recharge screen through
            // RechargeDialogListener2, which reaches this fragment through this listener.
            DialogUtils.showConfirmDialog(fragment.getActivity(), "", "积分不足，去赚取积分吗？", "取消", "确定", new RechargeDialogListener2(this));
        }
    }
}
