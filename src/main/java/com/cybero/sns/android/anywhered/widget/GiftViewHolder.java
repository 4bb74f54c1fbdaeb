/*
 * Caches views for a gift row with three sections; each has icon, title, subtitle and price views,
 * and the bottom section also holds badge, count and note views.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GiftViewHolder {
	RelativeLayout topRow;
	RelativeLayout middleRow;
	RelativeLayout bottomRow;

	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView price;

	ImageView middleIcon;
	TextView middleTitle;
	TextView middleSubtitle;
	TextView middlePrice;

	ImageView bottomIcon;
	TextView bottomTitle;
	TextView bottomSubtitle;
	TextView bottomPrice;
	TextView bottomBadge;
	TextView bottomCount;
	TextView bottomNote;
}
