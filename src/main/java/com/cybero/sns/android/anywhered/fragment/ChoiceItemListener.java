/*
 * Handles a choice in the amount dialog by writing the picked entry of the array given at
 * construction into the host fragment's amount field, then closing the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class ChoiceItemListener implements DialogInterface.OnClickListener
{
    ChoiceItemListener(BuyButtonClickListener listener, String as[])
    {
        this.listener = listener;
        items = as;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        listener.host.amountText.setText(items[i]);
        dialoginterface.dismiss();
    }

    private final String items[];
    final BuyButtonClickListener listener;
}
