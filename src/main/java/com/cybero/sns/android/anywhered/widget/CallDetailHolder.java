/*
 * Caches the child views of one call-detail row, so CallDetailAdapter looks them up only once per
 * inflated row.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CallDetailHolder {
	ImageView avatar;
	TextView nameView;
	TextView timeView;
	TextView durationView;
	LinearLayout container;
}
