/*
 * Negative-button handler for the low-coin dialog built in ChatResultCallback. It closes the
 * dialog and turns the sliding activity's toolbar state back on.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final ChatResultCallback callback;

    CancelDialogListener(ChatResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SlidingFragmentActivity.getInstance().setViewToolbarStat(true);
    }
}
