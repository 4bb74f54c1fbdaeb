/*
 * Opens a single-choice age dialog preselected from the activity's stored index, and wires item
 * taps, confirm and cancel to three helper listeners that share this object's selectedIndex.
 */
package com.cybero.sns.android.anywhered;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

final class AgeChooserListener implements View.OnClickListener {
	final PairActivity activity;
	private final TextView ageView;

	int selectedIndex = -1;

	AgeChooserListener(final PairActivity activity, final TextView ageView) {
		this.activity = activity;
		this.ageView = ageView;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.menu_category_xid);
		builder.setTitle("年龄");
		// ageIndex is kept as a numeric string, so it is parsed here, which also drops any choice
		// left from a cancelled earlier opening; e.g. "2" preselects the third range, while "-1"
		// checks no item.
		selectedIndex = Integer.valueOf(activity.ageIndex);
		builder.setSingleChoiceItems(activity.ageRanges, selectedIndex, new AgeChoiceListener(this));

		builder.setPositiveButton("确定", new AgePositiveListener(this, ageView));
		builder.setNegativeButton("取消", new AgeCancelListener(this));
		builder.create().show();
	}
}
