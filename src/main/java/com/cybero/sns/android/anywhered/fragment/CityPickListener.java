/*
 * Handles a pick in the carrier dialog by writing the chosen carrier name into the host fragment
 * and keeping the amount field consistent with that carrier before closing the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

import java.util.Arrays;
import java.util.List;

final class CityPickListener implements DialogInterface.OnClickListener
{
    CityPickListener(BuyButtonClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        listener.host.carrierText.setText(BuyCardFragment.CARRIER_NAMES[i]);
        // If the current amount is not among the amounts the new carrier offers, it is replaced by
        // that carrier's first amount. An empty amount array would make get(0) throw.
        List amountList = Arrays.asList(listener.host.getAmountsForCarrier(listener.host.carrierText.getText().toString()));
        if(!amountList.contains(listener.host.amountText.getText().toString()))
            listener.host.amountText.setText((CharSequence)amountList.get(0));
        dialoginterface.dismiss();
    }

    final BuyButtonClickListener listener;
}
