/*
 * Caches the child views of one CallRecordAdapter row and keeps a reference back to that adapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class GridViewHolder {
	ImageView avatar;
	TextView nameView;
	TextView timeView;
	TextView durationView;
	TextView countView;
	TextView statusView;
	LinearLayout container;
	final CallRecordAdapter owner;

	GridViewHolder(CallRecordAdapter recordAdapter) {
		owner = recordAdapter;
	}
}
