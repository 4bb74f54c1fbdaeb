/*
 * Opens ScoreHomeActivity from the person center. The clicked view is ignored, and no extras or
 * analytics events are sent.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.ScoreHomeActivity;

final class ScoreHomeClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	ScoreHomeClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ScoreHomeActivity.class);
		fragment.startActivity(intent);
	}
}
