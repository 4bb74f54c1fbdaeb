/*
 * Opens the share details screen when a picture in a row's grid is tapped. It sends the whole item
 * list, the row position from the grid's tag as pageNo, the tapped picture index as totalCount,
 * the owner's id as status when an owner is set, and the share type as sequence, starting for
 * result with request code 2 so the fragment gets the reply.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;

import com.cybero.sns.android.anywhere.model.ActivityState;
import com.cybero.sns.android.anywhered.MBCShareDetailsActivity;

final class ShareDetailsLauncher implements ShareGridItemListener {
	final ActivityAdapter owner;

	ShareDetailsLauncher(ActivityAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onShareItemClicked(ShareGridView grid, int imageIndex) {
        Intent intent = new Intent(owner.activity, MBCShareDetailsActivity.class);
        int pageIndex = ((Integer)grid.getTag()).intValue();
        ActivityState state = new ActivityState();
        state.setActivities(owner.getItems());
        state.setPageNo(pageIndex);
        state.setTotalCount(imageIndex);
        if (owner.owner != null)
          state.setStatus(owner.owner.getId().intValue());
        state.setSequence(owner.shareType);
        intent.putExtra("INTENT_ACTIVITY_NAME", state);
        owner.fragment.startActivityForResult(intent, 2);
	}
}
