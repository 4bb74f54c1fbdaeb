/*
 * Dialog button that opens BindPhoneAndEmailActivity from the owning fragment's activity with
 * ISPHONE set to 1, the value BindAccountFragment2 treats as binding a phone number, then closes
 * the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;

final class BindPhoneClickListener implements
		DialogInterface.OnClickListener {
	final ActionTouchListener holder;

	BindPhoneClickListener(ActionTouchListener listener) {
		this.holder = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(holder.owner.getActivity(),
				BindPhoneAndEmailActivity.class);
		i.putExtra("ISPHONE", 1);
		holder.owner.getActivity().startActivityForResult(i, -1);
		dialog.dismiss();
	}
}
