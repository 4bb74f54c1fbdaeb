/*
 * Negative-button handler for the insufficient-points dialog that GiftClickListener builds. It
 * only closes the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class DismissClickListener3 implements
		DialogInterface.OnClickListener {
	final GiftClickListener parent;

	DismissClickListener3(GiftClickListener paramGiftClickListener) {
		this.parent = paramGiftClickListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
