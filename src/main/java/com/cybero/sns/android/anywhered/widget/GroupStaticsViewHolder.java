/*
 * Cache of the six child views of one group card. GroupStaticsAdapter fills it when it inflates
 * the row and reads it back when the row is reused.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 群的各种属性试图的ViewHolder
 * 
 */
final class GroupStaticsViewHolder {

	TextView name;
	ImageView photo;
	TextView femaleCount;
	TextView maleCount;
	TextView onlineCount;
	TextView description;
}
