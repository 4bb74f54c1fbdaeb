/*
 * Records the tapped vocation, highlights it in the adapter and closes the screen.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;
import android.widget.AdapterView;

final class VocationItemClickListener implements AdapterView.OnItemClickListener {
	final ModifyUserVocationActivity activity;

	VocationItemClickListener(final ModifyUserVocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions start at 0 but vocation codes start at 1, so the first row stores 1.
		activity.selectedVocation = (short) (position + 1);
		activity.vocationAdapter.setSelectedPosition(position);
		activity.finish();
	}
}
