/*
 * Positive button of the insufficient-points dialog. It starts ScoreRechargeActivity from the gift
 * fragment, then closes the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.ScoreRechargeActivity;

final class RechargeClickListener2 implements
		DialogInterface.OnClickListener {
	final GiftClickListener parent;

	RechargeClickListener2(GiftClickListener paramGiftClickListener) {
		this.parent = paramGiftClickListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Intent localIntent = new Intent(
				this.parent.fragment.getActivity(),
				ScoreRechargeActivity.class);
		this.parent.fragment.startActivity(localIntent);
		paramDialogInterface.dismiss();
	}
}
