/*
 * Passes the clicked view's tag, the row position, to toggleExpanded to expand or collapse long
 * share text.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class LikeToggleListener implements View.OnClickListener {
	final ActivityAdapter owner;

	LikeToggleListener(ActivityAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.toggleExpanded(view.getTag());
	}
}
