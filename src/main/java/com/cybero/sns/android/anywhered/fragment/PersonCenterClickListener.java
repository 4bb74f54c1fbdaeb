/*
 * Routes a click on the score-fill detail screen by the fragment's completed flag. When the flag
 * is set, it asks the task holder to claim the points; otherwise it opens PersonListActivity with
 * two boolean extras.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.PersonListActivity;

final class PersonCenterClickListener implements View.OnClickListener {

	final ScoreFillDetailFragment owner;

	PersonCenterClickListener(ScoreFillDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ScoreFillDetailFragment o = owner;
		Intent intent = null;
		if (o.completed) {
			o.taskHolder.fillInfo();
		} else {
			intent = new Intent(o.getActivity(), PersonListActivity.class);
			// The first refresh flag is sent as false and the second as true; the keys are plain
			// strings, so they must match exactly what the opened screen reads.
			intent.putExtra(
					"com.qualera.peiban.PersonCenterListFragment.EXTRA_NEED_REFRESH",
					false);
			intent.putExtra(
					"com.qualera.peiban.PersonCenterListFragment.EXTRA_NEED_REFRESH2",
					true);
			o.startActivity(intent);

		}
	}
}
