/*
 * Passes a click on a grid child to the grid's item listener with the index stored under the
 * R.id.item tag key; clicks lacking an index or listener are ignored.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.cybero.sns.android.anywhered.R;

final class ShareGridClickListener implements View.OnClickListener {
	final ShareGridView grid;

	ShareGridClickListener(ShareGridView grid) {
		this.grid = grid;
	}

	@Override
	public final void onClick(View v) {
		Integer index = (Integer)v.getTag(R.id.item);
		if (index != null)
			if (grid.itemListener != null)
				grid.itemListener.onShareItemClicked(grid, index.intValue());
	}
}
