/*
 * Dialog button that opens MemberShipActivity, passing the current user's id as orderFromUser and
 * 102 as orderOrigin, then dismisses the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class MemberShipClickListener implements
		DialogInterface.OnClickListener {
	final ActionTouchListener holder;

	MemberShipClickListener(ActionTouchListener listener) {
		this.holder = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(holder.owner.getActivity(), MemberShipActivity.class);
		i.putExtra("orderFromUser", PreferenceCacheHelper.getUserId(holder.owner.getActivity()));
		i.putExtra("orderOrigin", 102);
		holder.owner.getActivity().startActivity(i);
		
		// The dialog is dismissed after startActivity so it does not stay open behind the
		// membership screen.
		dialog.dismiss();
	}
}
