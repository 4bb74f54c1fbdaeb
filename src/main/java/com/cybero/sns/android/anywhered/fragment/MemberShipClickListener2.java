/*
 * Opens MemberShipActivity from the person center with a plain intent and no extras.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.MemberShipActivity;

final class MemberShipClickListener2 implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	MemberShipClickListener2(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		// Uses fragment.getActivity() as the context, so the fragment must be attached when the
		// click arrives.
		Intent intent = new Intent(fragment.getActivity(), MemberShipActivity.class);
		fragment.startActivity(intent);
	}
}
