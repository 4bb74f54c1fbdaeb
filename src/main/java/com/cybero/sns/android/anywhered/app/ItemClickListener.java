/*
 * Maps list row clicks to the owner's onItemSelected, skipping the header row when the owner is in
 * group mode.
 */
package com.cybero.sns.android.anywhered.app;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final RefreshListActivity owner;
	
	ItemClickListener(RefreshListActivity refreshableListActivity) {
		owner = refreshableListActivity;
	}
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View adapterView, final int position, final long id) {
		if (owner.groupMode == 1) {
			// Row 0 is skipped: position 3 selects index 2, but only if the group count is greater
			// than 2.
			if ((position > 0) && ((position - 1) < owner.refreshListView.getGroupCount())) {
				owner.onItemSelected(position - 1);
			}
		} else {
			owner.onItemSelected(position);
		}
	}
}
