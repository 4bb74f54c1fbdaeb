/*
 * Opens FriendsListInfoActivity from the person center with a plain intent, with no analytics
 * logging and no extras.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.FriendsListInfoActivity;

final class FriendsListClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	FriendsListClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		// The fragment's activity is the context, so the fragment must be attached when the click
		// arrives.
		Intent intent = new Intent(fragment.getActivity(), FriendsListInfoActivity.class);
		fragment.startActivity(intent);
	}
}
